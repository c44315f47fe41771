package app.ui.listener;

import android.widget.RelativeLayout;

import app.ui.callback.ScanFinishedListener;
import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.DeepBoostActivity;

/**
 * Called when the deep boost scan ends. It hides the scan layout (8 is View.GONE) and shows the
 * app list (0 is View.VISIBLE).
 */
public class DeepBoostScanDoneCallback implements ScanFinishedListener {
    public final DeepBoostActivity activity;

    @Override
    public void onScanFinished() {
        DeepBoostActivity activity = this.activity;
        ((RelativeLayout) activity.findView(R.id.layout_scan)).setVisibility(8);
        ((RelativeLayout) activity.findView(R.id.layout_list)).setVisibility(0);
    }

    public DeepBoostScanDoneCallback(DeepBoostActivity activity) {
        this.activity = activity;
    }
}
