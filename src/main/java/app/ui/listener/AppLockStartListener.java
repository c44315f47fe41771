/*
 * Animator listener whose start callback does nothing and whose end handling is inherited from
 * AnimationEndAdapter. The activity passed to the constructor is ignored.
 */
package app.ui.listener;

import android.animation.Animator;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockGuideActivity;
import app.ui.callback.AnimationEndAdapter;

public class AppLockStartListener extends AnimationEndAdapter {
    @Override
    public void onAnimationStart(Animator animator) {
    }

    public AppLockStartListener(AppLockGuideActivity activity) {
    }
}
