package keep.boost.phone.optimize.clean.mobile.memory.app.main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ads.mediation.api.loader.ZYNativeAdView;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

import app.ads.AdActivity;
import app.ads.stats.AppUtils;
import app.ads.util.AdUtils;
import app.executor.ExecutorUtils;
import app.monitor.InnerCommonDataStore;
import app.ui.listener.DeepBoostClickListener;
import app.ui.listener.DeepBoostItemClickListener;
import app.ui.listener.DeepBoostScanDoneCallback;
import app.ui.listener.DeepBoostScanRunnable;
import app.ui.listener.DeepBoostSelectAllClickListener;
import app.ui.listener.DeepBoostStartTask;
import app.ui.listener.DeepBoostStopClickListener;
import app.ui.listener.ScanIconUpdateRunnable;
import app.ui.listener.ScanProgressRunnable;
import app.util.IconLoader;
import app.util.PermissionUtils;
import data.StateInfo;
import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.result.CleanResult;
import keep.boost.phone.optimize.clean.mobile.memory.app.service.PowerClickService;
import keep.boost.phone.optimize.clean.mobile.memory.app.view.RoundProgressBar;

/**
 * Deep boost: scans the running apps that are not whitelisted, lists them all selected, and on
 * boost force-stops the selected ones one by one through PowerClickService (each app's details
 * page is opened, the service presses force stop, the page closes and this screen resumes with
 * the next app). Without the permissions the boost button opens PowerBoostPermissionActivity.
 */
public class DeepBoostActivity extends AdActivity {

    public static int state = 0;

    public static final int BOOST_STATE_SCAN = 0;
    public static final int BOOST_STATE_LIST = 1;
    public static final int BOOST_STATE_BOOSTING = 2;

    public ArrayList<StateInfo> allApps = new ArrayList<>();
    public ArrayList<StateInfo> pendingApps = new ArrayList<>();
    public ArrayList<StateInfo> selectedApps = new ArrayList<>();
    public AppListAdapter appAdapter;
    // boostState as it was when the permission screen was opened; -1 when none is pending.
    public AtomicInteger resumeState = new AtomicInteger(-1);
    public int boostState = BOOST_STATE_SCAN;
    public int selectedCount;
    public int iconIndex;
    public boolean selectAll = true;
    public Runnable progressRunnable;
    // The app whose details page is open for a force stop.
    public StateInfo boostingApp;

    /**
     * Boosting needs the two permissions the permission screen asks for: the battery optimisation
     * exemption and the accessibility service that presses force stop.
     */
    public static boolean needsPowerBoostPermission() {
        return !(PermissionUtils.isIgnoringBatteryOptimizations() && PermissionUtils.isAccessibilityEnabled());
    }

    @Override
    public ZYNativeAdView createAdView() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_boost);
        ((TextView) findView(R.id.tv_title)).setText(AdUtils.getString(R.string.boost));
        findViewById(R.id.im_return).setOnClickListener(new DeepBoostStopClickListener(this));
        appAdapter = new AppListAdapter();
        ((ListView) findView(R.id.listview)).setAdapter(appAdapter);
        findViewById(R.id.im_select_all).setOnClickListener(new DeepBoostSelectAllClickListener(this));
        findViewById(R.id.bt_boost).setOnClickListener(new DeepBoostClickListener(this));
        findViewById(R.id.layout_scan).setVisibility(View.VISIBLE);
        findViewById(R.id.layout_list).setVisibility(View.GONE);
        AppUtils.startRotateAnimation(this, findView(R.id.im_arc));
        ExecutorUtils.execute(new DeepBoostScanRunnable(this));
    }

    /**
     * Runs the scan ring to 100 while the icon cycles through the found apps; then the list shows.
     */
    public void onScanFinished(boolean animate) {
        boostState = BOOST_STATE_LIST;
        setSelectAll(!selectedApps.isEmpty());
        RoundProgressBar progressBar = (RoundProgressBar) findView(R.id.progress_scan);
        progressBar.setProgress(0);
        progressBar.animateProgress(100, animate ? 2000 : 0);
        progressRunnable = new ScanProgressRunnable(this, new DeepBoostScanDoneCallback(this));
        ExecutorUtils.scheduleRepeating(0L, 100L, progressRunnable);
    }

    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
        ((ImageView) findView(R.id.im_select_all)).setImageResource(selectAll
                ? R.drawable.ic_checkmark_select : R.drawable.ic_checkmark_outlined);
    }

    public void showEmpty(boolean empty) {
        findViewById(R.id.tv_empty).setVisibility(empty ? View.VISIBLE : View.GONE);
        findViewById(R.id.listview).setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    public void startBoost() {
        boostState = BOOST_STATE_BOOSTING;
        selectedCount = selectedApps.size();
        if (selectedApps.isEmpty()) {
            finishBoost(true);
            return;
        }
        findViewById(R.id.layout_list).setVisibility(View.GONE);
        findViewById(R.id.layout_scan).setVisibility(View.VISIBLE);
        ((RoundProgressBar) findView(R.id.progress_scan)).setProgress(0);
        AppUtils.startRotateAnimation(this, findView(R.id.im_arc));
        ExecutorUtils.postDelayed(500L, new DeepBoostStartTask(this));
    }

    /**
     * Shows the app and hands it to PowerClickService; onResume goes on once its page is closed.
     */
    public void boostApp(StateInfo info) {
        if (boostState != BOOST_STATE_BOOSTING || isFinishing()) {
            return;
        }
        boostingApp = info;
        new ScanIconUpdateRunnable(this, info).run();
        ((RoundProgressBar) findView(R.id.progress_scan))
                .setProgress((selectedCount - selectedApps.size()) * 100 / selectedCount);
        if (!PowerClickService.forceStop(this, info.packageName)) {
            nextApp();
        }
    }

    /**
     * The app in hand is done: boost the next one, or end on the result.
     */
    public void nextApp() {
        selectedApps.remove(boostingApp);
        boostingApp = null;
        if (selectedApps.isEmpty()) {
            stopBoost(true);
        } else {
            ExecutorUtils.postDelayed(500L, new DeepBoostStartTask(this));
        }
    }

    /**
     * done: the boost ran through and the result opens; otherwise the screen is left.
     */
    public void stopBoost(boolean done) {
        if (ExecutorUtils.cancelTask(progressRunnable)) {
            progressRunnable = null;
        }
        boostingApp = null;
        PowerClickService.targetPackage = null;
        if (done) {
            finishBoost(true);
        } else {
            finishAndOpenMain(false);
        }
    }

    public void finishBoost(boolean boosted) {
        if (isFinishing()) {
            return;
        }
        if (boosted) {
            InnerCommonDataStore.getInstance().prefs.edit()
                    .putLong("LAST_BOOST_TIME", System.currentTimeMillis()).commit();
        }
        ResultActivity.start(this, new CleanResult(AdUtils.getString(R.string.boost),
                AdUtils.getString(R.string.optimize), "n_boost", "full_boost",
                boosted ? String.valueOf(selectedCount) : ""));
        finishAndOpenMain(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (boostState == BOOST_STATE_BOOSTING && boostingApp != null) {
            // Back from the app's details page, where the service pressed force stop.
            nextApp();
        } else if (resumeState.getAndSet(-1) == BOOST_STATE_LIST && !needsPowerBoostPermission()) {
            // Back from the permission screen with both permissions: boost as asked.
            startBoost();
        }
    }

    @Override
    public void onBackPressed() {
        stopBoost(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ExecutorUtils.cancelTask(progressRunnable)) {
            progressRunnable = null;
        }
    }

    /**
     * The found apps, each row with icon, label and a check mark; a row tap toggles it.
     */
    public class AppListAdapter extends BaseAdapter {
        public final DeepBoostActivity activity = DeepBoostActivity.this;

        @Override
        public int getCount() {
            return allApps.size();
        }

        @Override
        public Object getItem(int position) {
            return allApps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(R.layout.layout_boost_item, parent, false);
                convertView.findViewById(R.id.layout_item).setOnClickListener(new DeepBoostItemClickListener(this));
            }
            StateInfo info = allApps.get(position);
            convertView.findViewById(R.id.layout_item).setTag(position);
            IconLoader.load(info.packageName, (ImageView) convertView.findViewById(R.id.im_icon), true);
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(AdUtils.getAppLabel(info.packageName, true));
            ((ImageView) convertView.findViewById(R.id.im_select)).setImageResource(info.selected
                    ? R.drawable.ic_checkmark_select : R.drawable.ic_checkmark_outlined);
            return convertView;
        }
    }
}
