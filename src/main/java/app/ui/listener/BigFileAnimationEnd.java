/*
 * Ends the big-file scan animation. It stops the arc's rotation and swaps the scan layout for the
 * file list.
 */
package app.ui.listener;

import android.animation.Animator;
import android.view.View;
import android.widget.ImageView;

import app.ui.callback.AnimationEndAdapter;
import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.BigFileActivity;

public class BigFileAnimationEnd extends AnimationEndAdapter {
    public final BigFileActivity activity;

    public BigFileAnimationEnd(BigFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ((ImageView)activity.findView(R.id.im_arc)).clearAnimation();
        activity.findViewById(R.id.layout_scan).setVisibility(View.GONE);
        activity.findViewById(R.id.layout_list).setVisibility(View.VISIBLE);
    }
}
