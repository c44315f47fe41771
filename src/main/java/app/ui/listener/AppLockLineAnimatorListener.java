/*
 * Makes the first line image of the lock guide screen visible when the animation this listener is
 * attached to ends. Any start handling comes from AnimationEndAdapter.
 */
package app.ui.listener;

import android.animation.Animator;
import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockGuideActivity;
import app.ui.callback.AnimationEndAdapter;

public class AppLockLineAnimatorListener extends AnimationEndAdapter {
    public final AppLockGuideActivity activity;

    @Override
    public void onAnimationEnd(Animator animator) {
        activity.findViewById(R.id.im_line1).setVisibility(View.VISIBLE);
    }

    /**
     * Only the activity is kept, so the view lookup happens when the animation ends.
     */
    public AppLockLineAnimatorListener(AppLockGuideActivity activity) {
        this.activity = activity;
    }
}
