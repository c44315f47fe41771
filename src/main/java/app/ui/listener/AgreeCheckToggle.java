/*
 * Flips the privacy-agreement checkbox on each click. The agree button's enabled state serves as
 * the checkbox state, and the check image follows that state.
 */
package app.ui.listener;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.MainActivity;

public class AgreeCheckToggle implements View.OnClickListener {
    public final MainActivity activity;

    public AgreeCheckToggle(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Button button;
        boolean enabled;
        // When the button is disabled, the click shows the selected checkmark and enables the
        // button. When it is enabled, the click shows the outlined mark and disables the button
        // again.
        if (!((Button) activity.findView(R.id.bt_agree_enable)).isEnabled()) {
            ((ImageView) activity.findView(R.id.iv_agree_check)).setImageResource(R.drawable.ic_checkmark_select);
            button = (Button) activity.findView(R.id.bt_agree_enable);
            enabled = true;
        } else {
            ((ImageView) activity.findView(R.id.iv_agree_check)).setImageResource(R.drawable.ic_checkmark_outlined);
            button = (Button) activity.findView(R.id.bt_agree_enable);
            enabled = false;
        }
        button.setEnabled(enabled);
    }
}
