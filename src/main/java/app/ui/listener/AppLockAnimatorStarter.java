/*
 * Chains two animations: when the animation this listener is attached to starts, the stored
 * ValueAnimator is started as well, so both run together. The end callback is empty.
 */
package app.ui.listener;

import android.animation.Animator;
import android.animation.ValueAnimator;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockGuideActivity;
import app.ui.callback.AnimationEndAdapter;

public class AppLockAnimatorStarter extends AnimationEndAdapter {
    public final ValueAnimator animator;

    @Override
    public void onAnimationEnd(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        this.animator.start();
    }

    /**
     * The guide activity argument is not stored. Only the animator to be chained is kept.
     */
    public AppLockAnimatorStarter(AppLockGuideActivity appLockGuideActivity, ValueAnimator valueAnimator) {
        this.animator = valueAnimator;
    }
}
