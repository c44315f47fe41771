/*
 * Opens the single-file dialog for a tapped big-file row. It records the item as the activity's
 * selectedFile and fills the dialog's name and path texts. It then shows the item panel of the
 * shared dialog and hides its all-files panel.
 */
package app.ui.listener;

import android.view.View;
import android.widget.TextView;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.BigFileActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.model.BigFileItem;

public class BigFileItemClickListener implements View.OnClickListener {
    public final BigFileActivity.FileAdapter adapter;

    @Override
    public void onClick(View view) {
        // The row position is read from the view tag, which must hold an Integer.
        int position = (Integer) view.getTag();
        BigFileItem item = (BigFileItem) adapter.getItem(position);

        adapter.activity.selectedFile = item;
        ((TextView) adapter.activity.findView(R.id.tv_dialog_name)).setText(item.name);
        ((TextView) adapter.activity.findView(R.id.tv_dialog_path)).setText(item.path);

        // The outer dialog layout and the item panel are made visible and the all-files panel is
        // set to GONE. This way only the single-file panel of the shared dialog shows.
        adapter.activity.findViewById(R.id.layout_dialog).setVisibility(View.VISIBLE);
        adapter.activity.findViewById(R.id.layout_dialog_item).setVisibility(View.VISIBLE);
        adapter.activity.findViewById(R.id.layout_dialog_all).setVisibility(View.GONE);
    }

    public BigFileItemClickListener(BigFileActivity.FileAdapter adapter) {
        this.adapter = adapter;
    }
}
