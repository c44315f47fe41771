/*
 * Dismisses the file dialog. It clears selectedFile, so BigFileSingleDeleteOnClick has nothing to
 * delete, and hides layout_dialog.
 */
package app.ui.listener;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.BigFileActivity;

public class BigFileDismissOnClick implements View.OnClickListener {
    public final BigFileActivity activity;

    public BigFileDismissOnClick(BigFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectedFile = null;
        activity.findViewById(R.id.layout_dialog).setVisibility(View.GONE);
    }
}
