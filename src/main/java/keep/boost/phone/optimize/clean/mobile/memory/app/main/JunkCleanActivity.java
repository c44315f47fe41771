/*
 * Scans storage for junk and shows the result in five sections, keyed by section ids 4, 1, 5, 3
 * and 2 in CleanManager. onCreate binds the views and either starts the scan or asks for storage
 * permission, and a grant with request code 1119 starts it later. startScan either replays
 * CleanManager's finished results through posted runnables, or marks CleanManager as cleaning and
 * hands a ScanTask to ExecutorUtils with this activity as its ScanListener. The listener callbacks
 * fill in sizes, lists and the current path. At stage end they replace the slow progress ticker
 * with a faster one that runs on to 100.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.main;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ads.mediation.api.loader.ZYNativeAdView;

import app.ads.util.AdUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.adapter.JunkListAdapter;
import app.ads.request.AdRequestManager;
import app.ads.AdActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;
import app.monitor.InnerCommonDataStore;
import app.executor.ExecutorUtils;
import app.junk2.JunkCleanManager;
import app.ui.listener.ItemClickListener;
import app.ui.listener.JunkCleanBackClickListener;
import app.ui.listener.JunkCleanPositionRunnable;
import app.ui.listener.JunkCleanProgressRunnable;
import app.ui.listener.JunkCleanProgressUpdater;
import app.ui.listener.JunkCleanRunnable;
import app.ui.listener.JunkCleanStartClickListener;
import app.ui.listener.ListToggleClickListener;
import app.ui.listener.SelectAllClickListener;
import app.util.PermissionUtils;

import app.junk.model.EventQueue;
import app.junk.model.JunkItem;
import app.junk.model.Wrapper;
import app.cache.CleanManager;
import app.cache.ScanListener;
import app.cache.ScanTask;

public class JunkCleanActivity extends AdActivity implements ScanListener {

    /**
     * CleanProgressTask counts this up while a fresh scan runs, and startScan resets it to 0
     * before the ticker is scheduled.
     */
    public int fakeProgress = 0; // 假装加到 90%

    /**
     * startScan schedules this every 500 ms, and it is cancelled by itself, by onStageEnd and by
     * onDestroy. The same instance is passed to cancelTask each time, so the field must keep
     * pointing at the scheduled task.
     */
    public Runnable progressRunnable = new CleanProgressTask();

    public class CleanProgressTask implements Runnable {
        /**
         * The posted JunkCleanProgressRunnable receives this task, not the activity, and this
         * field lets it reach the activity and its counters.
         */
        public final JunkCleanActivity activity = JunkCleanActivity.this;

        @Override
        public void run() {
            // The check runs before the increment, so the last value posted is 91. The tick after
            // that cancels the task without posting.
            if (fakeProgress > 90) {
                ExecutorUtils.cancelTask(progressRunnable); // 停止自加逻辑
                return;
            }
            fakeProgress += 1;
            ExecutorUtils.post(new JunkCleanProgressRunnable(this));
        }
    }

    public int scanProgress = 0;

    /**
     * onStageEnd starts this after the slow ticker stops, and onDestroy cancels it.
     */
    public Runnable progressTicker = new ScanProgressTask();

    public class ScanProgressTask implements Runnable {
        public final JunkCleanActivity activity = JunkCleanActivity.this;

        @Override
        public void run() {
            // Counts on from the value onStageEnd copied from progressClean, not from 0.
            scanProgress++;

            // 在主线程更新 UI
            ExecutorUtils.post(new JunkCleanProgressUpdater(this));
        }
    }

    /**
     * This zero delay is passed to postDelayed when earlier results are replayed.
     */
    public static final int ZERO_VALUE = 0;
    public TextView allSizeText;
    public ImageView cacheMore,uselessMore,residualMore,adjunkMore,memoryMore,cacheCheck,uselessCheck,residualCheck,adCheck,memoryCheck;
    public TextView sizeCache,sizeUseless,sizeResidual,sizeAd,sizeMemory,cleanPathText;
    public Button cleanButton;
    public ProgressBar proCache,proUseless,proResidual,proAdjunk,proMemory,progressClean;
    public ListView listCache, listUselessApks, listResidual, listAdJunk, listMemory;

    /**
     * True only on the fresh-scan path of startScan and false when earlier results are replayed.
     * onStageEnd reads it to decide whether to store the scan time.
     */
    public boolean isScanning;
    public long junkSize;
    /**
     * While this is true, onBackPressed ignores the back key.
     */
    public boolean isCleaning;
    /**
     * Set from CleanManager.sessionId when earlier results are replayed.
     */
    public int junkCount;
    /**
     * Total scanned size, read from JunkCleanManager at stage end.
     */
    public long totalJunkSize;

    /**
     * One list per section. startScan resets each one to an empty list, and onCountUpdated
     * replaces it with CleanManager's queue for that section id.
     */
    public List<Wrapper<JunkItem>> cacheItems, uselessItems, residualItems, adItems, memoryItems;

    public RelativeLayout cleaningLayout;
    public ImageView cleanAnimView;


    /**
     * The order matters. initView fills the view fields that setupHeader, setupAction and the scan
     * callbacks use, so it runs first. The scan is requested last, after every listener is wired.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_junk_clean);
        initView();
        setupTitle();
        setupHeader();
        setupAction();
        requestOrStartScan();
    }

    public void initView(){
        allSizeText = (TextView) findViewById(R.id.tv_all_size);
        cleanPathText = (TextView) findViewById(R.id.tv_clean_path);
        progressClean = (ProgressBar) findViewById(R.id.progress_clean);

        cacheMore = (ImageView) findViewById(R.id.cache_more);
        uselessMore = (ImageView) findViewById(R.id.useless_more);
        residualMore = (ImageView) findViewById(R.id.residual_more);
        adjunkMore = (ImageView) findViewById(R.id.adjunk_more);
        memoryMore = (ImageView) findViewById(R.id.memory_more);

        sizeCache = (TextView) findViewById(R.id.size_cache);
        sizeUseless = (TextView) findViewById(R.id.size_useless);
        sizeResidual = (TextView) findViewById(R.id.size_residual);
        sizeAd = (TextView) findViewById(R.id.size_ad);
        sizeMemory = (TextView) findViewById(R.id.size_memory);

        proCache = (ProgressBar) findViewById(R.id.pro_cache);
        proUseless = (ProgressBar) findViewById(R.id.pro_useless);
        proResidual = (ProgressBar) findViewById(R.id.pro_residual);
        proAdjunk = (ProgressBar) findViewById(R.id.pro_adjunk);
        proMemory = (ProgressBar) findViewById(R.id.pro_memory);

        cacheCheck = (ImageView) findViewById(R.id.cache_check);
        uselessCheck = (ImageView) findViewById(R.id.useless_check);
        residualCheck = (ImageView) findViewById(R.id.residual_check);
        adCheck = (ImageView) findViewById(R.id.ad_check);
        memoryCheck = (ImageView) findViewById(R.id.memory_check);

        listCache = (ListView) findViewById(R.id.listview_cache);
        listUselessApks = (ListView) findViewById(R.id.listview_useless_apks);
        listResidual = (ListView) findViewById(R.id.listview_residual);
        listAdJunk = (ListView) findViewById(R.id.listview_ad_junk);
        listMemory = (ListView) findViewById(R.id.listview_memory);

        cleanButton = (Button) findViewById(R.id.bt_clean);

        cleaningLayout = (RelativeLayout) findViewById(R.id.rl_cleaning);
        cleanAnimView = (ImageView) findViewById(R.id.im_clean_anim);
    }

    private void setupHeader() {
        // Shows JunkCleanManager's current scanned size, which may still hold an earlier total,
        // and the path line with an empty path.
        allSizeText.setText(AdUtils.formatFileSize(JunkCleanManager.getInstance().getScannedSize()));
        cleanPathText.setText(String.format(AdUtils.getString(R.string.scanning_path), ""));
    }

    private void setupAction() {
        cleanButton.setOnClickListener(new JunkCleanStartClickListener(this));
    }

    /** 请求权限或启动扫描 */
    private void requestOrStartScan() {
        // Without permission the scan waits for onRequestPermissionsResult.
        if (PermissionUtils.hasStoragePermission()) {
            startScan();
        } else {
            PermissionUtils.requestStoragePermission(this);
        }
    }

    private void setupTitle() {
        ((TextView) findView(R.id.tv_title)).setText(AdUtils.getString(R.string.clean));

        findViewById(R.id.im_return).setOnClickListener(new JunkCleanBackClickListener(this));
    }

    public final void startScan() {
        // 1. 初始化队列
        cacheItems = new ArrayList<>();
        uselessItems = new ArrayList<>();
        residualItems = new ArrayList<>();
        adItems = new ArrayList<>();
        memoryItems = new ArrayList<>();
        // Reset here and set to true only on the fresh-scan path below.
        isScanning = false;

        // 检查是否已经扫描过
        boolean isScanned = false;
        // Check if there are any items in the queues and no scan is running
        CleanManager cleanManager = CleanManager.getInstance(ApplicationBase.instance);
        List<EventQueue> eventQueues;
        // Earlier results count as finished only when no scan is running, the queue list is
        // non-null and non-empty, and totalSize is positive. For example, queues that are present
        // with totalSize 0 start a new scan.
        if (!cleanManager.cleaning.get() && (eventQueues = cleanManager.eventQueues) != null && eventQueues.size() > 0 && cleanManager.totalSize > 0) {
            isScanned = true;
        }
        // 已扫描过则直接展示结果
        if (isScanned) {
            // Replay path: junkCount takes the session id, and the "full_clean" ad is requested
            // before the results are posted.
            junkCount = CleanManager.sessionId;
            AdRequestManager.getInstance().loadAd(this, "full_clean", false, null);
            // One runnable per section, in the same id order the listener callbacks test, each
            // with zero delay. JunkCleanRunnable is posted after all five.
            for(Integer position : Arrays.asList(4, 1, 5, 3, 2)){
                ExecutorUtils.postDelayed(ZERO_VALUE, new JunkCleanPositionRunnable(this,position));
            }
            ExecutorUtils.postDelayed(ZERO_VALUE,new JunkCleanRunnable(this));
            isScanned = true;

        }
        // 如果没扫描过，则开始扫描
        if (!isScanned) {
            // Fresh-scan path: this flag lets onStageEnd record the scan time.
            isScanning = true;
            fakeProgress = 0;
            // Ticks every 500 ms from 1 up to 91, about 45 seconds, unless onStageEnd or onDestroy
            // cancels it first.
            ExecutorUtils.scheduleRepeatingWithDelay(
                    500,
                    500,
                    progressRunnable

            );
            CleanManager manager2 = CleanManager.getInstance(ApplicationBase.instance);
            // Set before the task is submitted, so a second startScan during the scan fails the
            // !cleaning test above and cannot treat partial results as finished.
            manager2.cleaning.set(true);
            // ScanTask gets the manager and this activity as its listener, and
            // ExecutorUtils.execute runs it.
            ExecutorUtils.execute(
                    new ScanTask(manager2, 29, this));
        }
    }

    /** 配置一个部分：展开/收起、全选 */
    public final void setupJunkList(LinearLayout sectionLayout, ImageView arrowView, ListView listView, ProgressBar progressBar, TextView sizeView, ImageView checkView,List<Wrapper<JunkItem>> dataList,int position) {
        // Once a section's items arrive, its spinner gives way to its check box and size.
        progressBar.setVisibility(View.GONE);
        checkView.setVisibility(View.VISIBLE);
        sizeView.setVisibility(View.VISIBLE);

        // A new adapter is built on every call, so a repeated callback for the same section
        // replaces the old one.
        JunkListAdapter adapter = new JunkListAdapter(this, dataList, position);
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        sectionLayout.setOnClickListener(new ListToggleClickListener(listView,arrowView));
        // The item-click and select-all listeners get the same dataList, adapter and checkView.
        listView.setOnItemClickListener(new ItemClickListener(dataList,checkView,adapter));
        int count=0;
        for(Wrapper<JunkItem> item : dataList){
            if(item.selected)count++;
        }
        // Select-all shows as checked only when every item is selected and the list is non-empty.
        // For example, 3 of 3 gives ic_checkmark_select, while 2 of 3 or an empty list (0 of 0)
        // gives the outlined mark.
        checkView.setBackground(AdUtils.getDrawable(count==dataList.size()&&dataList.size()>0?R.drawable.ic_checkmark_select:R.drawable.ic_checkmark_outlined));
        checkView.setOnClickListener(new SelectAllClickListener(dataList,checkView,adapter));
    }



    @Override
    public void onStageBegin(int stageIndex) {
    }



    // --- ScanListener 监听器方法 ---

    @Override
    public void onProgressUpdate(int stageIndex, int position) {
        // Section ids match the getSectionSize and getQueueItems indexes. Any other position only
        // refreshes the overall total.
        if (position == 4) {
            sizeAd.setText(AdUtils.formatFileSize(CleanManager.getInstance(this).getSectionSize(4)));
        } else if (position == 1) {
            sizeUseless.setText(AdUtils.formatFileSize(CleanManager.getInstance(this).getSectionSize(1)));
        } else if (position == 5) {
            sizeMemory.setText(AdUtils.formatFileSize(CleanManager.getInstance(this).getSectionSize(5)));
        } else if (position == 3) {
            sizeResidual.setText(AdUtils.formatFileSize(CleanManager.getInstance(this).getSectionSize(3)));
        } else if (position == 2) {
            sizeCache.setText(AdUtils.formatFileSize(CleanManager.getInstance(this).getSectionSize(2)));
        }
        // The overall total is refreshed on every update, whichever section changed.
        allSizeText.setText(AdUtils.formatFileSize(JunkCleanManager.getInstance().getScannedSize()));
    }

    @Override
    public void onStageEnd(int stage) {
        totalJunkSize = JunkCleanManager.getInstance().getScannedSize();
        allSizeText.setText(AdUtils.formatFileSize(totalJunkSize));

        if (isScanning) {
            // Only a scan started on this screen writes JUNK_SCAN_TIME. commit writes
            // synchronously on the calling thread.
            InnerCommonDataStore.getInstance().prefs.edit().putLong("JUNK_SCAN_TIME", System.currentTimeMillis()).commit();

        }
        ExecutorUtils.cancelTask(progressRunnable); // 停止自加逻辑

        // The faster ticker counts on from the bar's current value.
        scanProgress = progressClean.getProgress();
        // Steps still needed to reach 100. At 100 or more, no ticker starts.
        int target = 100 - scanProgress;
        int duration = 0;
        // A screen already destroyed starts no ticker.
        if (target > 0 && !isDestroyed()) {
            // 根据当前进度决定补充的总时长
            if (scanProgress < 10) {
                duration = 2500;
            } else if (scanProgress < 60) {
                duration = 2000;
            } else {
                duration = 1500;
            }

            // Integer division spreads the duration over the remaining steps. At 40, the target is
            // 60 and 2000 ms gives 33 ms; at 5, 95 steps over 2500 ms gives 26 ms. The smallest
            // case is 2500/100 = 25, so the interval never reaches 0.
            int interval = duration / target;
            // The initial delay is zero, so the first step comes at once.
            ExecutorUtils.scheduleRepeatingWithDelay(
                    0,
                    interval,
                    progressTicker

            );
        }


    }

    @Override
    public void onCountUpdated(int stageIndex, int position) {
        // Each id pulls that section's queue from CleanManager, keeps it in the matching field,
        // and builds the section from its own layout, list, spinner, size and check views.
        if (position == 4) {
            adItems = CleanManager.getInstance(this).getQueueItems(4);
            setupJunkList((LinearLayout)findViewById(R.id.ll_ad_clv),adjunkMore, listAdJunk, proAdjunk, sizeAd,adCheck, adItems,4);
        } else if (position == 1) {
            uselessItems = CleanManager.getInstance(this).getQueueItems(1);
            setupJunkList((LinearLayout)findViewById(R.id.ll_apks),uselessMore, listUselessApks, proUseless, sizeUseless,uselessCheck, uselessItems,1);
        } else if (position == 5) {
            memoryItems = CleanManager.getInstance(this).getQueueItems(5);
            setupJunkList((LinearLayout)findViewById(R.id.ll_memory),memoryMore, listMemory, proMemory, sizeMemory,memoryCheck, memoryItems,5);
        } else if (position == 3) {
            residualItems = CleanManager.getInstance(this).getQueueItems(3);
            setupJunkList((LinearLayout)findViewById(R.id.ll_residual),residualMore, listResidual, proResidual, sizeResidual,residualCheck, residualItems,3);
        } else if (position == 2) {
            cacheItems = CleanManager.getInstance(this).getQueueItems(2);
            setupJunkList((LinearLayout)findViewById(R.id.ll_junk_clean),cacheMore, listCache, proCache, sizeCache,cacheCheck, cacheItems,2);
        }
    }

    @Override
    public void onItemFound(int stageIndex, String key) {
        // The key is shown as the path being scanned.
        cleanPathText.setText(String.format(AdUtils.getString(R.string.scanning_path), key));
    }

    @Override
    public void onBackPressed() {
        // 如果正在清理，不允许返回
        if (!isCleaning) {
            // Unless a clean is running, back leaves through finishAndOpenMain(false).
            finishAndOpenMain(false);
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The screen's progress tasks stop with it. The scan runs on, and its results are reused
        // by the next visit.
        ExecutorUtils.cancelTask(progressRunnable);
        ExecutorUtils.cancelTask(progressTicker);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A denial, or any other request code, leaves the screen without a scan.
        if (requestCode == 1119 && grantResults.length > 0 && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED) {
            startScan();
        }
    }

    @Override
    public ZYNativeAdView createAdView() {
        // No native ad view is supplied for this screen.
        return null;
    }

    @Override
    public void onError(int errorCode) {
        // On a scan error, the same "full_clean" ad is requested as on the replay path.
        AdRequestManager.getInstance().loadAd(this, "full_clean", false, null);

    }
}
