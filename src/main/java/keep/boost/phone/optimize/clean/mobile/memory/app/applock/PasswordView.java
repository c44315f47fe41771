package keep.boost.phone.optimize.clean.mobile.memory.app.applock;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;

/**
 * Number pad for the PIN: rows 1-3, 4-6, 7-9 and a last row of the left key, 0 and the right key
 * (ids numlock_bLeft / numlock_bRight). The right key deletes the last digit. Each change is
 * reported to the InputListener with the whole text.
 */
public class PasswordView extends LinearLayout {
    public ImageButton leftButton, rightButton;
    public InputListener listener;
    public String password = "";
    public boolean tactileFeedback;

    public interface InputListener {
        /**
         * addedBytes is 1 after a digit and -1 after a delete.
         */
        void onTextChange(String text, int addedBytes);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            line.setOrientation(HORIZONTAL);
            for (int col = 0; col < 3; col++) {
                View key;
                if (row == 3 && col != 1) {
                    ImageButton button = new ImageButton(context);
                    button.setBackgroundColor(Color.TRANSPARENT);
                    if (col == 0) {
                        button.setId(R.id.numlock_bLeft);
                        leftButton = button;
                    } else {
                        button.setId(R.id.numlock_bRight);
                        button.setImageResource(android.R.drawable.ic_input_delete);
                        button.setColorFilter(Color.DKGRAY);
                        button.setOnClickListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (password.length() > 0) {
                                    password = password.substring(0, password.length() - 1);
                                    changed(v, -1);
                                }
                            }
                        });
                        rightButton = button;
                    }
                    key = button;
                } else {
                    final String digit = row == 3 ? "0" : String.valueOf(row * 3 + col + 1);
                    Button button = new Button(context);
                    button.setText(digit);
                    button.setTextSize(24);
                    button.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            password = password + digit;
                            changed(v, 1);
                        }
                    });
                    key = button;
                }
                LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
                params.gravity = Gravity.CENTER;
                line.addView(key, params);
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public final void changed(View key, int addedBytes) {
        if (tactileFeedback) {
            key.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        if (listener != null) {
            listener.onTextChange(password, addedBytes);
        }
    }

    public void setTactileFeedbackEnabled(boolean enabled) {
        tactileFeedback = enabled;
    }

    public void setListener(InputListener listener) {
        this.listener = listener;
    }

    /**
     * null clears the text. The listener is not told.
     */
    public void setPassword(String password) {
        this.password = password == null ? "" : password;
    }

    public String getPassword() {
        return password;
    }
}
