/*
 * Runs on each frame of a float size animation. It truncates the current value to a long, formats
 * it into a number part and a unit part, and writes them to the size and unit text views.
 */
package app.ui.listener;

import android.animation.ValueAnimator;
import android.widget.TextView;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.BigFileActivity;
import app.util.FileSizeFormatter;

public class BigFileSizeAnimatorUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final BigFileActivity activity;

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        try {
            // The float is cut to a long, so 1536.7 becomes 1536 before formatting. Any exception
            // from the cast, the formatting or the view lookup ends this frame's update without
            // being reported.
            String[] sizeExtra = FileSizeFormatter.formatParts((long) ((Float) valueAnimator.getAnimatedValue()).floatValue());
            ((TextView) this.activity.findView(R.id.tv_file_size)).setText(sizeExtra[0]);
            ((TextView) this.activity.findView(R.id.tv_file_size_unit)).setText(sizeExtra[1]);
        } catch (Exception ignored) {
        }
    }

    public BigFileSizeAnimatorUpdater(BigFileActivity activity) {
        this.activity = activity;
    }
}
