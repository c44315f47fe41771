/*
 * Runs the closing steps of a junk clean. It stores the finish time, stops the clean animation and
 * opens the result screen with the formatted junkSize. It then posts a RefreshEvent on the default
 * EventBus, adds junkSize through addCleanJunkSize and calls finishAndOpenMain(true).
 */
package app.ui.listener;

import app.ads.util.AdUtils;
import app.junk2.JunkCleanManager;
import app.monitor.InnerCommonDataStore;
import event.RefreshEvent;
import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.JunkCleanActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.ResultActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.result.CleanResult;

public class JunkCleanFinishTask implements Runnable {

    private final JunkCleanActivity activity;

    public JunkCleanFinishTask(JunkCleanActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        JunkCleanManager.getInstance();
        InnerCommonDataStore.getInstance().prefs.edit().putLong("JUNK_CLEAN_TIME", System.currentTimeMillis()).commit();
        activity.cleanAnimView.clearAnimation();
        String cleaned = AdUtils.getString(R.string.cleaned);
        String sizeText = AdUtils.formatFileSize(activity.junkSize);
        ResultActivity.start(activity, new CleanResult(AdUtils.getString(R.string.clean), cleaned, "n_clean", "full_clean", sizeText));
        org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent());
        // The same junkSize is shown on the result screen and added here, so the two figures
        // agree.
        AdUtils.addCleanJunkSize(activity.junkSize);
        activity.finishAndOpenMain(true);
    }

}
