/*
 * Draws a ring progress indicator: a grey full circle as the track, then an arc in the progress
 * colour that starts at twelve o'clock and sweeps clockwise in proportion to progress. setProgress
 * clamps its input and redraws, animateProgress drives setProgress through a ValueAnimator, and
 * onDraw sizes the stroke from the view's smaller side on every frame.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that shows a progress of 0 to 100 as an arc over a grey track.
 */
public class RoundProgressBar extends View {
    /**
     * Always kept in 0..100 by setProgress, which every write in this class goes through.
     */
    public int progress;
    public int progColor = 0xFF3578F6;
    /**
     * At most one animator runs at a time; a new animateProgress call or detaching from the window
     * cancels the current one.
     */
    public ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Clamping means a target such as 130 draws as 100 and -5 as 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    /**
     * Takes a colour resource id.
     */
    public void setProgColor(int colorResId) {
        progColor = getContext().getResources().getColor(colorResId, null);
        invalidate();
    }

    /**
     * Runs the progress from its current value to target over durationMs.
     */
    public void animateProgress(int target, long durationMs) {
        // Cancelling first stops an older animation from calling setProgress alongside the new
        // one.
        if (animator != null) {
            animator.cancel();
        }
        // Starts from the current progress, so an animation interrupted at 40 and then sent to 80
        // continues from 40 instead of jumping.
        animator = ValueAnimator.ofInt(progress, target);
        animator.setDuration(durationMs);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling on detach stops the animator from updating and invalidating a view no longer
        // on screen.
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A twelfth of the smaller side, never below 4 px: a 120 px view gets a 10 px stroke, a 36
        // px view gets 4 px.
        float stroke = Math.max(4f, Math.min(getWidth(), getHeight()) / 12f);
        paint.setStrokeWidth(stroke);
        // Insets the arc's oval by half the stroke inside the padding, because a stroke is centred
        // on its path and would otherwise be clipped at the edges.
        bounds.set(getPaddingLeft() + stroke / 2, getPaddingTop() + stroke / 2,
                getWidth() - getPaddingRight() - stroke / 2, getHeight() - getPaddingBottom() - stroke / 2);
        paint.setColor(0xFFE5E5EA);
        canvas.drawArc(bounds, 0, 360, false, paint);
        paint.setColor(progColor);
        // -90 degrees is twelve o'clock; progress 25 sweeps 360 * 25 / 100 = 90 degrees, to three
        // o'clock.
        canvas.drawArc(bounds, -90, 360f * progress / 100, false, paint);
    }
}
