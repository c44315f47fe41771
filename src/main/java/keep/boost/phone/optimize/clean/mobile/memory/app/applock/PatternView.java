package keep.boost.phone.optimize.clean.mobile.memory.app.applock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Pattern lock: a size × size grid of points that the finger joins. The pattern is the list of
 * point indices in the order they were joined, and its string is those indices written one after
 * another. Lifting the finger completes a pattern of at least one point.
 */
public class PatternView extends View {
    public int size = 3;
    public final List<Integer> pattern = new ArrayList<>();
    public OnPatternListener listener;
    public boolean error;
    public float touchX, touchY;
    public boolean drawing;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable clearTask = new Runnable() {
        @Override
        public void run() {
            clearPattern();
        }
    };

    public interface OnPatternListener {
        void onPatternChange(int size);

        void onComplete();
    }

    public PatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSize(int size) {
        this.size = size;
        clearPattern();
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public List<Integer> getPattern() {
        return pattern;
    }

    public String getPatternString() {
        StringBuilder builder = new StringBuilder();
        for (Integer point : pattern) {
            builder.append(point);
        }
        return builder.toString();
    }

    /**
     * Shows the pattern in the error colour; unless stayDrawLine, it is cleared after 500 ms.
     */
    public void showError(boolean stayDrawLine) {
        error = true;
        invalidate();
        removeCallbacks(clearTask);
        if (!stayDrawLine) {
            postDelayed(clearTask, 500L);
        }
    }

    public void clearPattern() {
        removeCallbacks(clearTask);
        pattern.clear();
        error = false;
        drawing = false;
        invalidate();
    }

    private float cell() {
        return Math.min(getWidth(), getHeight()) / (float) size;
    }

    private float centerX(int point) {
        return (getWidth() - cell() * size) / 2 + cell() * (point % size + 0.5f);
    }

    private float centerY(int point) {
        return (getHeight() - cell() * size) / 2 + cell() * (point / size + 0.5f);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                drawing = true;
            case MotionEvent.ACTION_MOVE:
                for (int point = 0; point < size * size; point++) {
                    if (!pattern.contains(point) && Math.hypot(touchX - centerX(point), touchY - centerY(point)) < cell() / 3) {
                        pattern.add(point);
                        if (listener != null) {
                            listener.onPatternChange(pattern.size());
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                if (!pattern.isEmpty() && listener != null) {
                    listener.onComplete();
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int lineColor = error ? 0xFFE53935 : 0xFF3578F6;
        paint.setStyle(Paint.Style.FILL);
        for (int point = 0; point < size * size; point++) {
            paint.setColor(pattern.contains(point) ? lineColor : 0xFFC7C7CC);
            canvas.drawCircle(centerX(point), centerY(point), cell() / 8, paint);
        }
        paint.setColor(lineColor);
        paint.setStrokeWidth(cell() / 16);
        for (int i = 1; i < pattern.size(); i++) {
            canvas.drawLine(centerX(pattern.get(i - 1)), centerY(pattern.get(i - 1)),
                    centerX(pattern.get(i)), centerY(pattern.get(i)), paint);
        }
        if (drawing && !pattern.isEmpty()) {
            int last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, paint);
        }
    }
}
