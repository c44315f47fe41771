/*
 * Makes the second screen visible the moment its 0-to-1 scale starts, undoing the INVISIBLE set by
 * GuideKeyboardAnimatorListener at the start of each loop.
 */
package app.ui.listener;

import android.animation.Animator;
import android.view.View;

import app.ui.callback.AnimationEndAdapter;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockGuideActivity;

public class GuideStartAnimatorListener extends AnimationEndAdapter {
    public final AppLockGuideActivity activity;

    public GuideStartAnimatorListener(AppLockGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        activity.secondScreenLayout.setVisibility(View.VISIBLE);
    }
}
