/*
 * Animation-end listener whose constructor keeps no reference to the activity and whose end
 * callback does nothing.
 */
package app.ui.listener;

import android.animation.Animator;

import app.ui.callback.AnimationEndAdapter;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockGuideActivity;

public class AppLockGuideAnimationEnd extends AnimationEndAdapter {
    public AppLockGuideAnimationEnd(AppLockGuideActivity activity) {}

    @Override
    public void onAnimationEnd(Animator animation) {
    }
}
