/*
 * Deletes the single file held in selectedFile by wrapping it in a one-item list for deleteFiles.
 * A null selection deletes nothing, and the selection is cleared either way, so a second tap does
 * nothing.
 */
package app.ui.listener;

import android.view.View;

import java.util.ArrayList;

import keep.boost.phone.optimize.clean.mobile.memory.app.model.BigFileItem;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.BigFileActivity;

public class BigFileSingleDeleteOnClick implements View.OnClickListener {
    public final BigFileActivity activity;

    public BigFileSingleDeleteOnClick(BigFileActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedFile != null) {
            ArrayList<BigFileItem> fileItems = new ArrayList<>();
            fileItems.add(activity.selectedFile);
            activity.deleteFiles(fileItems);
        }
        activity.selectedFile = null;
    }
}
