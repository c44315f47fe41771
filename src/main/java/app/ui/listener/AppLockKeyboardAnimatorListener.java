/*
 * Reveals the keyboard layout of the lock guide screen once the animation this listener is
 * attached to has ended. Nothing happens when that animation starts.
 */
package app.ui.listener;

import android.animation.Animator;
import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockGuideActivity;
import app.ui.callback.AnimationEndAdapter;

public class AppLockKeyboardAnimatorListener extends AnimationEndAdapter {
    public final AppLockGuideActivity activity;

    @Override
    public void onAnimationEnd(Animator animator) {
        // The view is looked up at the moment the animation ends, so the keyboard does not become
        // visible while the animation is still running.
        this.activity.findViewById(R.id.layout_keyboard).setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    public AppLockKeyboardAnimatorListener(AppLockGuideActivity activity) {
        this.activity = activity;
    }
}
