/*
 * A text view that draws its text as a row of circles instead of characters. It watches its own
 * text, keeps a copy, and redraws so the first N dots, where N is the text length, use fillColor
 * and the rest normalColor, or every dot uses errorColor while errorMode is set. Colors may come
 * from styled attributes, and the dot size scales with screen density. reset clears the text and
 * restores four dots.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.applock;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import app.ads.util.AdUtils;

import keep.boost.phone.optimize.clean.mobile.memory.app.AttrIds;

public class PasswordDotText extends AppCompatTextView implements TextWatcher {


    public Paint paint;
    public String text = "";
    public int dotCount;
    /**
     * Taken from the default display's metrics and used to scale the stroke width and the 6-unit
     * dot radius.
     */
    public final float density;
    public int normalColor = AdUtils.getColor(android.R.color.black);
    public int errorColor = AdUtils.getColor(android.R.color.holo_red_dark);
    public int fillColor = AdUtils.getColor(android.R.color.white);
    public boolean errorMode;

    public PasswordDotText(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            // Indexes 0, 1 and 2 are read as normal, error and fill colors, in the order of
            // AttrIds.buttonAttrs.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, AttrIds.buttonAttrs);
            if (typedArray != null) {
                normalColor = typedArray.getColor(0, normalColor);
                errorColor = typedArray.getColor(1, errorColor);
                fillColor = typedArray.getColor(2, fillColor);
                typedArray.recycle();
            }
        }

        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        density = dm.density;

        paint = new Paint();
        paint.setStrokeWidth(1.0f * density);
        paint.setAntiAlias(true);

        // Registers itself, so that onTextChanged keeps the text field used by onDraw in step with
        // the displayed text.
        this.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        text = "" + s;
        invalidate();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    // sets the number of dots; 0 is ignored
    public void setDotCount(int count) {
        // The length filter also caps the text to that many characters.
        if (count != 0) {
            dotCount = count;
            this.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(dotCount)});
            invalidate();
        }
    }

    public void reset() {
        this.setText("");
        this.setDotCount(4);
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float width = getWidth();
        float height = getHeight();

        // Falls back to four dots, which also keeps the division below from dividing by zero.
        if (0 == dotCount) {
            dotCount = 4;
        }
        // Each dot is centered in an equal slot; for example, a width of 200 with 4 dots gives
        // unit 50 and centers at 25, 75, 125 and 175.
        float unit = width / dotCount;
        int filled = this.text.length();

        for (int i = 0; i < dotCount; i++) {
            // Error mode colors every dot red regardless of how many are filled.
            if (errorMode) {
                paint.setColor(errorColor);
            } else {
                if (i < filled) {
                    paint.setColor(fillColor);
                } else {
                    paint.setColor(normalColor);
                }
            }
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(unit / 2 + i * unit, height / 2, 6f * density, paint);
        }
    }
}
