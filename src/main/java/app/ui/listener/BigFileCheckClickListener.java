/*
 * Flips the checked flag of a tapped big-file row and refreshes the list. It then enables the
 * action button only while at least one file in the activity's list is checked.
 */
package app.ui.listener;

import android.view.View;
import android.widget.Button;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.BigFileActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.model.BigFileItem;

public class BigFileCheckClickListener implements View.OnClickListener {
    public final BigFileActivity.FileAdapter adapter;

    @Override
    public void onClick(View view) {
        // The row position comes from the view tag. The tag must hold an Integer, or the cast
        // throws.
        int position = (Integer) view.getTag();
        BigFileItem file = (BigFileItem) adapter.getItem(position);
        if (file.checked) {
            file.checked = false;
        } else {
            file.checked = true;
        }

        this.adapter.activity.adapter.notifyDataSetChanged();

        // The scan stops at the first checked file. With an empty list, or with nothing checked,
        // check stays false and the button is disabled.
        boolean check = false;
        for (BigFileItem file2 : this.adapter.activity.files) {
            if (file2.checked) {
                check = true;
                break;
            }
        }

        ((Button) this.adapter.activity.findView(R.id.bt_click)).setEnabled(check);
    }

    public BigFileCheckClickListener(BigFileActivity.FileAdapter adapter) {
        this.adapter = adapter;
    }
}
