/*
 * Coordinates junk scanning through a lazily created singleton. Construction sets up and starts
 * the scan engine once. needsClean uses stored timestamps to decide whether a clean is due, and
 * preScan starts a scan whose waiting callbacks are run and then cleared. The timestamps are kept
 * in InnerCommonDataStore preferences under JUNK_CLEAN_TIME, JUNK_SCAN_TIME and JUNK_PRESCAN_TIME.
 * The class is its own ScanListener, so ScanTask reports the start and end of each stage back
 * here, and that drains the callback list.
 */
package app.junk2;

import app.executor.ExecutorUtils;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.cache.AppLabelCache;
import app.cache.CacheCleaner;
import app.cache.CleanManager;
import app.cache.LabelManager;
import app.cache.ScanListener;
import app.cache.ScanTask;
import app.cache.SdkCallback;
import app.cache.SdkInitTask;
import app.monitor.InnerCommonDataStore;
import app.ads.PrefsStore;
import app.util.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;

public class JunkCleanManager implements ScanListener {
    public static JunkCleanManager instance;
    /**
     * Callbacks waiting for the current prescan; notifyFinished runs each one once and then
     * removes it.
     */
    public List<Callback> callbacks;

    public JunkCleanManager() {
        callbacks = new ArrayList<>();
        AppLabelCache.getInstance(ApplicationBase.instance);
        // The key, callback and label manager are set before the check below, which needs a
        // non-null callback and a non-empty key.
        AppLabelCache.getInstance(ApplicationBase.instance).appKey = "jd1";
        AppLabelCache.getInstance(ApplicationBase.instance).callback = new SdkCallback() {
        };
        AppLabelCache.getInstance(ApplicationBase.instance).manager = new LabelManager();
        AppLabelCache appLabelCache = AppLabelCache.getInstance(ApplicationBase.instance);
        // initialize the scan engine only once and only when it is configured
        if (!appLabelCache.initialized.get() && appLabelCache.callback != null && !TextUtils.isEmpty(appLabelCache.appKey)) {
            // The flag is set before the init task is queued, so a later construction skips
            // initialization.
            appLabelCache.initialized.set(true);
            ExecutorUtils.execute(new SdkInitTask(appLabelCache));
            CleanManager.getInstance(AppLabelCache.appContext);
            CacheCleaner.getInstance(AppLabelCache.appContext);
            appLabelCache.handler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Creates the shared instance on the first call; the class lock stops two threads from both
     * constructing it.
     */
    public static JunkCleanManager getInstance() {
        if (instance == null) {
            synchronized (JunkCleanManager.class) {
                if (instance == null) {
                    instance = new JunkCleanManager();
                }
            }
        }
        return instance;
    }

    public interface Callback {
        void onComplete();
    }

    public boolean needsClean() {
        // Returns false while the last clean is under 4 hours (14,400,000 ms) old; for example, a
        // clean 3 hours ago gives false, while a missing stored time reads as 0 and counts as due.
        if (System.currentTimeMillis() - InnerCommonDataStore.getInstance().prefs.getLong("JUNK_CLEAN_TIME", 0L) < 4 * 60 * 60 * 1000L) {
            return false;
        }
        // If the newer of the scan and prescan times is over 8 hours (28,800,000 ms) old, cached
        // queues and section sizes are reset.
        if (System.currentTimeMillis() - Math.max(InnerCommonDataStore.getInstance().prefs.getLong("JUNK_SCAN_TIME", 0L),
                InnerCommonDataStore.getInstance().prefs.getLong("JUNK_PRESCAN_TIME", 0L)) > 8 * 60 * 60 * 1000L) {
            CleanManager cleanManager = CleanManager.getInstance(ApplicationBase.instance);
            synchronized (cleanManager.queueLock) {
                cleanManager.eventQueues = null;
            }
            cleanManager.totalSize = 0L;
            cleanManager.resetSectionSizes();
        }
        return true;
    }

    /** Bytes of junk the last scan found. */
    public long getScannedSize() {
        return CleanManager.getInstance(ApplicationBase.instance).totalSize;
    }

    /**
     * Passing true stores the current time as the prescan time, which preScan uses for its
     * one-hour skip.
     */
    public final void notifyFinished(boolean stampPrescanTime) {
        if (stampPrescanTime) {
            PrefsStore prefsStore = InnerCommonDataStore.getInstance();
            prefsStore.prefs.edit().putLong("JUNK_PRESCAN_TIME", System.currentTimeMillis()).commit();
        }
        for (Callback callback : callbacks) {
            callback.onComplete();
        }
        callbacks.clear();
    }

    @Override
    public void onStageBegin(int stage) {
        // Waiting callbacks are run and cleared as soon as a stage begins, without stamping the
        // prescan time.
        notifyFinished(false);
    }

    @Override
    public void onStageEnd(int stage) {
        notifyFinished(true);
    }

    @Override
    public void onError(int error) {
    }

    @Override
    public void onProgressUpdate(int code, int progress) {
    }

    @Override
    public void onItemFound(int code, String itemName) {
    }

    @Override
    public void onCountUpdated(int code, int count) {
    }

    public boolean preScan(Callback callback) {
        // Without storage permission no scan runs and false is returned.
        if (!PermissionUtils.hasStoragePermission()) {
            return false;
        }
        // Within one hour (3,600,000 ms) of the last stamped prescan, true is returned, but the
        // callback is neither stored nor called.
        if (System.currentTimeMillis() - InnerCommonDataStore.getInstance().prefs.getLong("JUNK_PRESCAN_TIME", 0L) <= 60 * 60 * 1000L) {
            return true;
        }
        callbacks.add(callback);
        CleanManager cleanManager = CleanManager.getInstance(ApplicationBase.instance);
        // If a scan is already running, the callback only joins the list and is run when that scan
        // notifies.
        if (!cleanManager.cleaning.get()) {
            cleanManager.cleaning.set(true);
            ExecutorUtils.execute(new ScanTask(cleanManager, 29, this));
        }
        return true;
    }
}
