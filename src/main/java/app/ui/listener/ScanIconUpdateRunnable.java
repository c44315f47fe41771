/*
 * Shows one app in the deep boost scan view: its icon, its label and a counter.
 */
package app.ui.listener;

import android.widget.ImageView;
import android.widget.TextView;

import app.ads.util.AdUtils;
import data.StateInfo;
import app.util.FileSizeFormatter;
import app.util.IconLoader;
import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.DeepBoostActivity;

public class ScanIconUpdateRunnable implements Runnable {
    public final DeepBoostActivity activity;
    public final StateInfo stateInfo;

    @Override
    public void run() {
        // The counter text is the formatted selectedApps size, then " / ", then the formatted
        // selectedCount.
        IconLoader.load(this.stateInfo.packageName, (ImageView) this.activity.findView(R.id.im_app_icon), true);
        try {
            ((TextView) this.activity.findView(R.id.tv_scan)).setText(AdUtils.getAppLabel(this.stateInfo.packageName, true));
        } catch (Exception e) {
            // the label is optional; keep the previous text
        }
        ((TextView) this.activity.findView(R.id.tv_scan_num)).setText(FileSizeFormatter.formatCount(this.activity.selectedApps.size()) + " / " + FileSizeFormatter.formatCount(this.activity.selectedCount));
    }

    public ScanIconUpdateRunnable(DeepBoostActivity activity, StateInfo stateInfo) {
        this.activity = activity;
        this.stateInfo = stateInfo;
    }
}
