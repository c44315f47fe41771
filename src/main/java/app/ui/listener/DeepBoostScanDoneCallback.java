package app.ui.listener;

import android.view.View;
import android.widget.RelativeLayout;

import app.ui.callback.ScanFinishedListener;
import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.DeepBoostActivity;

/**
 * Called when the deep boost scan ends. It hides the scan layout and shows the app list.
 */
public class DeepBoostScanDoneCallback implements ScanFinishedListener {
    public final DeepBoostActivity activity;

    @Override
    public void onScanFinished() {
        DeepBoostActivity activity = this.activity;
        ((RelativeLayout) activity.findView(R.id.layout_scan)).setVisibility(View.GONE);
        ((RelativeLayout) activity.findView(R.id.layout_list)).setVisibility(View.VISIBLE);
    }

    public DeepBoostScanDoneCallback(DeepBoostActivity activity) {
        this.activity = activity;
    }
}
