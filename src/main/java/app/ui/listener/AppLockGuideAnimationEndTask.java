/*
 * Chains two guide animations. When the first animator ends, this listener reveals the second line
 * image and starts the animator it was given.
 */
package app.ui.listener;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

import app.ui.callback.AnimationEndAdapter;
import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockGuideActivity;

public class AppLockGuideAnimationEndTask extends AnimationEndAdapter {
    public final AppLockGuideActivity activity;
    public final ValueAnimator animator;

    public AppLockGuideAnimationEndTask(AppLockGuideActivity activity, ValueAnimator animator) {
        this.activity  = activity;
        this.animator = animator;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The line is made visible before the animator starts, so the second animation plays on a
        // view that can be seen.
        activity.findViewById(R.id.im_line2).setVisibility(View.VISIBLE);
        animator.start();
    }
}
