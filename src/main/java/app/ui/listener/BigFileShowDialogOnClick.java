/*
 * Shows the dialog in its all-files form. layout_dialog becomes visible with layout_dialog_all
 * shown and layout_dialog_item hidden, because both sit in one container and only one should
 * appear.
 */
package app.ui.listener;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.BigFileActivity;

public class BigFileShowDialogOnClick implements View.OnClickListener {
    public final BigFileActivity activity;

    public BigFileShowDialogOnClick(BigFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.findViewById(R.id.layout_dialog).setVisibility(View.VISIBLE);
        activity.findViewById(R.id.layout_dialog_item).setVisibility(View.GONE);
        activity.findViewById(R.id.layout_dialog_all).setVisibility(View.VISIBLE);
    }
}
