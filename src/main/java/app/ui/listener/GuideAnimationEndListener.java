/*
 * Runs when the last finger animator, the return to rest, ends. It shows the third screen and
 * hides the keyboard layout and both line images. After one second it restarts the same
 * AnimatorSet, so the demo loops until the activity finishes.
 */
package app.ui.listener;

import android.animation.Animator;
import android.view.View;

import app.executor.ExecutorUtils;
import app.ui.callback.AnimationEndAdapter;
import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockGuideActivity;

public class GuideAnimationEndListener extends AnimationEndAdapter {
    public final AppLockGuideActivity activity;

    public GuideAnimationEndListener(AppLockGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.thirdScreenImage.setVisibility(View.VISIBLE);
        activity.findViewById(R.id.layout_keyboard).setVisibility(View.INVISIBLE);
        View view = activity.findViewById(R.id.im_line1);
        view.setVisibility(View.INVISIBLE);
        view = activity.findViewById(R.id.im_line2);
        view.setVisibility(View.INVISIBLE);
        ExecutorUtils.postDelayed(1000L, new Runnable() {
            @Override
            public void run() {
                // isFinishing is checked first because the delayed task can fire after the user
                // has left. The set is null-checked, and any exception from start() is caught and
                // ignored, so a torn-down screen cannot crash the loop.
                if (activity.isFinishing()) return;
                try {
                    if (activity.animatorSet != null) activity.animatorSet.start();
                } catch (Exception ignore) {
                }
            }
        });
    }
}
