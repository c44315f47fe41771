/*
 * Polls every 500 ms for the package in the foreground and posts a PairEvent with the new and the
 * previous package whenever it changes. On API 21+ it reads MOVE_TO_FOREGROUND usage events
 * through UsageStatsManager. When that yields nothing, it falls back to the top running task. The
 * single instance registers with EventBus when created: lock-list, user-present and screen-on
 * events start the timer while app lock is active, and screen-off stops it. lastPackage and
 * lastEventTime carry state from one timer tick to the next.
 */
package app.lock.monitor;

import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;

import app.ads.stats.AppUtils;
import app.util.PermissionUtils;
import app.data.event.LockListChangedEvent;
import app.model.event.ScreenOffEvent;
import app.model.event.ScreenOnEvent;
import app.model.event.UserPresentEvent;
import event.PairEvent;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForegroundAppMonitor {
    /**
     * Single shared monitor, created by the first getInstance call.
     */
    public static ForegroundAppMonitor instance = null;
    /**
     * Package carried by the last posted PairEvent; it is empty until the first change, so the
     * first detected package is posted with an empty previous package.
     */
    public String lastPackage = "";
    /**
     * Timestamp of the latest foreground event seen, used as the start of the next query; -1 means
     * none has been seen yet, which makes a tick skip the first query.
     */
    public long lastEventTime = -1;
    /**
     * Non-null exactly while polling is scheduled; startTimer and stopTimer read and write it
     * under this object's monitor.
     */
    public Timer timer = null;

    /**
     * Holds the package and timestamp of the latest MOVE_TO_FOREGROUND event, copied out of a
     * reused UsageEvents.Event.
     */
    public class LastEvent {
        public String packageName = null;
        public long timeStamp = 0;

        /**
         * Values are copied because each getNextEvent call overwrites the Event passed in; below
         * API 21 nothing is copied.
         */
        public final void update(UsageEvents.Event event) {
            if (Build.VERSION.SDK_INT >= 21) {
                this.packageName = event.getPackageName();
                event.getClassName();
                event.getEventType();
                this.timeStamp = event.getTimeStamp();
            }
        }
    }

    /**
     * Double-checked creation under the class lock; the constructor registers the instance with
     * EventBus, so the first call also subscribes it.
     */
    public static ForegroundAppMonitor getInstance() {
        if (instance == null) {
            synchronized (ForegroundAppMonitor.class) {
                if (instance == null) {
                    instance = new ForegroundAppMonitor();
                }
            }
        }
        return instance;
    }

    public ForegroundAppMonitor() {
        // EventBus throws if an object registers twice, so the check keeps construction from
        // failing when the object is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Returns true at once if a timer already exists. Returns false without scheduling when API
     * 21+ lacks usage access. Otherwise it schedules the task with no delay and a 500 ms period,
     * then returns true. Being synchronized, two callers cannot both create a timer.
     */
    public final synchronized boolean startTimer() {
        if (this.timer != null) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= 21 && !PermissionUtils.hasUsageAccess()) {
            return false;
        }
        this.timer = new Timer();
        this.timer.schedule(new TimerTask() {
            @Override
            public void run() {
                String foregroundPackage = "";
                String usagePackage = "";
                if (Build.VERSION.SDK_INT >= 21) {
                    long currentTimeMillis = System.currentTimeMillis();
                    UsageStatsManager usageStatsManager = (UsageStatsManager) ApplicationBase.instance.getSystemService(Context.USAGE_STATS_SERVICE);
                    if (usageStatsManager != null) {
                        // The window ends 2.5 s after the current time, so events stamped up to
                        // that point are included.
                        long endTime = currentTimeMillis + 2500;
                        long startTime = ForegroundAppMonitor.this.lastEventTime;
                        // Example: a previous tick that stored lastEventTime = T gives a first
                        // query over [T, now + 2500]. On the first tick lastEventTime is -1, so
                        // startTime becomes now and only the one-hour query below runs.
                        if (startTime != -1 && startTime < endTime) {
                            UsageEvents queryEvents = usageStatsManager.queryEvents(startTime, endTime);
                            if (queryEvents != null) {
                                UsageEvents.Event nextEvent = new UsageEvents.Event();
                                ForegroundAppMonitor.LastEvent lastEvent = null;
                                while (queryEvents.hasNextEvent()) {
                                    queryEvents.getNextEvent(nextEvent);
                                    // The last move to the foreground wins, and its time is stored
                                    // in lastEventTime.
                                    if (nextEvent.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                                        if (lastEvent == null) {
                                            lastEvent = new LastEvent();
                                        }
                                        lastEvent.update(nextEvent);
                                        ForegroundAppMonitor.this.lastEventTime = lastEvent.timeStamp;
                                    }
                                }
                                // Only a found event with a package name sets usagePackage;
                                // otherwise it stays empty.
                                if (lastEvent != null && lastEvent.packageName != null) {
                                    usagePackage = lastEvent.packageName;
                                }
                            }
                        } else {
                            // With startTime = now, the query below covers now − 3,600,000 to now
                            // + 2,500.
                            startTime = currentTimeMillis;
                        }
                        // Look back one hour for the latest app moved to the foreground
                        UsageEvents queryEvents2 = usageStatsManager.queryEvents(startTime - DateUtils.HOUR_IN_MILLIS, endTime);
                        if (queryEvents2 != null) {
                            UsageEvents.Event nextEvent2 = new UsageEvents.Event();
                            ForegroundAppMonitor.LastEvent lastEvent2 = null;
                            while (queryEvents2.hasNextEvent()) {
                                queryEvents2.getNextEvent(nextEvent2);
                                if (nextEvent2.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                                    if (lastEvent2 == null) {
                                        lastEvent2 = new LastEvent();
                                    }
                                    lastEvent2.update(nextEvent2);
                                    ForegroundAppMonitor.this.lastEventTime = lastEvent2.timeStamp;
                                }
                            }
                            // Any foreground event in this wider window replaces the first query's
                            // package, and lastEventTime ends at the latest such timestamp; with
                            // no such event the first result stands.
                            if (lastEvent2 != null && lastEvent2.packageName != null) {
                                usagePackage = lastEvent2.packageName;
                            }
                        }
                    }
                }
                // The fallback applies below API 21, when the service is missing, or when no
                // foreground event turned up; it takes the top task's package from
                // getRunningTasks(1), and any exception leaves foregroundPackage empty.
                if (TextUtils.isEmpty(usagePackage)) {
                    try {
                        List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) ApplicationBase.instance.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1);
                        if (runningTasks != null && runningTasks.size() != 0) {
                            foregroundPackage = runningTasks.get(0).topActivity.getPackageName();
                        }
                    } catch (Exception ignored) {
                    }
                } else {
                    foregroundPackage = usagePackage;
                }
                // Posts only on a real change. For example, lastPackage "a" and foregroundPackage
                // "b" post PairEvent("b", "a") and then record "b". An empty result posts nothing
                // and keeps lastPackage.
                if (!TextUtils.isEmpty(foregroundPackage) && !foregroundPackage.equals(ForegroundAppMonitor.this.lastPackage)) {
                    EventBus.getDefault().post(new PairEvent(foregroundPackage, ForegroundAppMonitor.this.lastPackage));
                    ForegroundAppMonitor.this.lastPackage = foregroundPackage;
                }
                // If usage access is gone and the fallback found nothing, the task cancels its own
                // timer; the current run finishes, no further runs happen, and polling resumes
                // only through another startTimer call.
                if (Build.VERSION.SDK_INT >= 21 && TextUtils.isEmpty(foregroundPackage) && !PermissionUtils.hasUsageAccess()) {
                    ForegroundAppMonitor.this.stopTimer();
                }
            }
        }, 0, 500);
        return true;
    }

    /**
     * Cancels and clears the timer so a later startTimer builds a new one, since a cancelled Timer
     * cannot be scheduled again; does nothing when no timer exists.
     */
    public synchronized void stopTimer() {
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
            this.timer = null;
        }
    }

    /**
     * Runs on the main thread in posting order and starts polling only while app lock is active;
     * it never stops polling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvBus(LockListChangedEvent event) {
        if (AppUtils.isAppLockActive()) {
            startTimer();
        }
    }

    /**
     * Unlocking the device starts polling again when app lock is active.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvBus(UserPresentEvent event) {
        if (AppUtils.isAppLockActive()) {
            startTimer();
        }
    }

    /**
     * Handled on a background thread; it goes through startIfLockEnabled so the cover view exists
     * before packages are posted.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvBus(ScreenOnEvent event) {
        startIfLockEnabled();
    }

    /**
     * When app lock is active, this creates the LockCoverView singleton under its class lock if
     * needed, so that view is registered for PairEvents, and then starts polling.
     * InstalledAppsManager.refreshLockedApps also calls this.
     */
    public void startIfLockEnabled() {
        if (AppUtils.isAppLockActive()) {
            if (LockCoverView.instance == null) {
                synchronized (LockCoverView.class) {
                    if (LockCoverView.instance == null) {
                        LockCoverView.instance = new LockCoverView();
                    }
                }
            }
            startTimer();
        }
    }

    /**
     * Screen off stops polling; the screen-on and user-present handlers start it again.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEvBus(ScreenOffEvent event) {
        stopTimer();
    }
}
