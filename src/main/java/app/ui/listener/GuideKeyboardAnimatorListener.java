/*
 * Resets the guide's views at the start of each loop: as the finger's move to the keyboard begins,
 * it shows the finger and hides both later screens.
 */
package app.ui.listener;

import android.animation.Animator;
import android.view.View;

import app.ui.callback.AnimationEndAdapter;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockGuideActivity;

public class GuideKeyboardAnimatorListener extends AnimationEndAdapter {
    public final AppLockGuideActivity activity;

    public GuideKeyboardAnimatorListener(AppLockGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // GONE frees the third screen's layout space, while INVISIBLE keeps the second screen's
        // space ready for its grow-in.
        activity.fingerImage.setVisibility(View.VISIBLE);
        activity.secondScreenLayout.setVisibility(View.INVISIBLE);
        activity.thirdScreenImage.setVisibility(View.GONE);
    }
}
