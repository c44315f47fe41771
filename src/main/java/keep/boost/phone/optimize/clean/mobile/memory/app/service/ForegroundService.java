/*
 * Keeps a custom toolbar notification in the status bar and holds this service in the foreground
 * with it. The notification is built as RemoteViews whose junk-clean, boost and battery buttons
 * are highlighted from CleanManager, JunkCleanManager, BoostStatus and permission state, then
 * handed to startForeground from an executor task. updateToolbar reads the combined remote and
 * local flag, shows or removes the notification, and starts or cancels the repeating refresh.
 * EventBus events received between onCreate and onDestroy drive redraws, and the running flag
 * stops queued work from putting the service back in the foreground after onDestroy.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import app.ads.util.AdUtils;
import app.cache.CleanManager;

import app.ads.stats.AppUtils;
import app.executor.ExecutorUtils;
import app.ads.config.RemoteConfigManager;
import app.monitor.InnerCommonDataStore;
import event.ActionEvent;
import keep.boost.phone.optimize.clean.mobile.memory.app.data.event.ToolbarChangeEvent;
import event.RefreshEvent;
import keep.boost.phone.optimize.clean.mobile.memory.app.data.event.StateChangeEvent;
import keep.boost.phone.optimize.clean.mobile.memory.app.data.event.SettingChangeEvent;
import keep.boost.phone.optimize.clean.mobile.memory.app.data.event.StopRefreshEvent;
import keep.boost.phone.optimize.clean.mobile.memory.app.data.event.StartRefreshEvent;
import app.util.BoostStatus;
import app.util.PermissionUtils;
import app.junk2.JunkCleanManager;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.MainActivity;

import org.greenrobot.eventbus.ThreadMode;

public class ForegroundService extends Service {

    /**
     * Assigned in onCreate from ApplicationBase.instance; the notification code uses it to get the
     * NotificationManager and to build notifications, so it is null before onCreate.
     */
    public Context context;
    /**
     * Created once by scheduleRefresh and reused, so cancelTask calls elsewhere refer to the same
     * object that was scheduled.
     */
    public Runnable refreshRunnable;
    /**
     * Cleared at the end of onDestroy; tasks already queued check it and skip startForeground once
     * the service is gone.
     */
    public AtomicBoolean running = new AtomicBoolean(true);
    /**
     * Set while a refresh run is in progress so that a second run started at the same time returns
     * at once.
     */
    public AtomicBoolean refreshing = new AtomicBoolean(false);

    /**
     * Both flags must be true: the remote flag defaults to false and the stored preference
     * defaults to true. For example, if the remote key is absent, the result is false whatever the
     * preference says. RemoteConfigManager.init() is called on every check, before the read.
     */
    public static boolean isToolbarEnabled() {
        RemoteConfigManager.init();
        return RemoteConfigManager.getBoolean("CAN_SHOW_TOOLBAR", false)
                && InnerCommonDataStore.getInstance().prefs.getBoolean("TOOLBAR_ENABLED", true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvBus(StopRefreshEvent event) {
        ExecutorUtils.cancelTask(refreshRunnable);
    }

    /**
     * Called by most event handlers. A disabled toolbar also cancels the refresh, so a scheduled
     * run cannot bring the notification back.
     */
    public final void updateToolbar() {
        boolean isToolbarEnabled = isToolbarEnabled();
        showForegroundToolbar(isToolbarEnabled);
        if (isToolbarEnabled) {
            scheduleRefresh();
        } else {
            ExecutorUtils.cancelTask(refreshRunnable);
        }
    }

    public final void showForegroundToolbar(boolean show) {
        if (!show) {
            // Passing true removes the notification along with leaving the foreground state.
            stopForeground(true);
            return;
        }

        final RemoteViews toolbarViews = new RemoteViews(getPackageName(), R.layout.layout_foreground_toolbar);
        long totalDuration = CleanManager.getInstance(context).totalSize;
        // Without storage permission the junk-clean button is always shown highlighted, using the
        // same views and resources as the highlighted case below.
        if (PermissionUtils.hasStoragePermission()) {
            // Highlighting needs both a true result from needsClean and a value above zero;
            // zero keeps the plain look.
            boolean showClean = JunkCleanManager.getInstance().needsClean() && totalDuration > 0;
            toolbarViews.setViewVisibility(R.id.iv_toolbar_junk_clean_tag, showClean ? View.VISIBLE : View.GONE);
            toolbarViews.setViewVisibility(R.id.rl_clean_bg, showClean ? View.VISIBLE : View.GONE);
            toolbarViews.setImageViewResource(R.id.iv_toolbar_junk_clean_icon, showClean ? R.drawable.ic_notificaton_clean2 : R.drawable.ic_notificaton_clean);
            toolbarViews.setTextColor(R.id.iv_toolbar_junk_clean, AdUtils.getColor(showClean ? R.color.color_FF080808 : R.color.white));
        } else {
            toolbarViews.setViewVisibility(R.id.iv_toolbar_junk_clean_tag, View.VISIBLE);
            toolbarViews.setViewVisibility(R.id.rl_clean_bg, View.VISIBLE);
            toolbarViews.setImageViewResource(R.id.iv_toolbar_junk_clean_icon, R.drawable.ic_notificaton_clean2);
            toolbarViews.setTextColor(R.id.iv_toolbar_junk_clean, AdUtils.getColor(R.color.color_FF080808));
        }

        // BoostStatus is queried again for each of the four view settings, so each line reflects
        // the status at the moment it runs.
        toolbarViews.setViewVisibility(R.id.iv_toolbar_boost_tag, BoostStatus.isBoostNeeded() ? View.VISIBLE : View.GONE);
        toolbarViews.setViewVisibility(R.id.rl_boost_bg, BoostStatus.isBoostNeeded() ? View.VISIBLE : View.GONE);
        toolbarViews.setImageViewResource(R.id.iv_toolbar_boost_icon, BoostStatus.isBoostNeeded() ? R.drawable.ic_notificaton_boost2 : R.drawable.ic_notificaton_boost);
        toolbarViews.setTextColor(R.id.iv_toolbar_boost, AdUtils.getColor(BoostStatus.isBoostNeeded() ? R.color.color_FF080808 : R.color.white));

        toolbarViews.setViewVisibility(R.id.iv_toolbar_battery_tag, BoostStatus.isBatterySaveNeeded() ? View.VISIBLE : View.GONE);
        toolbarViews.setViewVisibility(R.id.rl_battery_bg, BoostStatus.isBatterySaveNeeded() ? View.VISIBLE : View.GONE);
        toolbarViews.setImageViewResource(R.id.iv_toolbar_battery_icon, BoostStatus.isBatterySaveNeeded() ? R.drawable.ic_notificaton_battery2 : R.drawable.ic_notificaton_battery);
        toolbarViews.setTextColor(R.id.iv_toolbar_battery, AdUtils.getColor(BoostStatus.isBatterySaveNeeded() ? R.color.color_FF080808 : R.color.white));

        // Request codes 1, 2 and 3 keep the three broadcast PendingIntents distinct. They share
        // one action, and extras alone do not make PendingIntents differ.
        bindButtonIntent(toolbarViews, R.id.rl_toolbar_junk_clean_layout, "EXTRA_VALUE_TOOLBAR_BUTTON_BOOST", 1);
        bindButtonIntent(toolbarViews, R.id.rl_toolbar_boost_layout, "EXTRA_VALUE_TOOLBAR_BUTTON_PHONE_BATTERY", 2);
        bindButtonIntent(toolbarViews, R.id.rl_toolbar_battery_layout, "EXTRA_VALUE_TOOLBAR_BUTTON_BATTERY", 3);

        // Building and posting the notification runs as an executor task. The running check inside
        // it skips startForeground if onDestroy has already run.
        ExecutorUtils.post(new Runnable() {
            @Override
            public void run() {
                if (running.get()) {
                    Notification notification;
                    PendingIntent contentIntent = PendingIntent.getActivity(ForegroundService.this, 0,
                            AppUtils.createNewTaskIntent(ForegroundService.this, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
                    if (AppUtils.isOreoOrLater()) {
                        String channelId = "TOOLBAR_NOTIFICATION_CHANNEL_ID";
                        // On Oreo and later a notification must name a channel, so the channel is
                        // registered before the builder uses its id. Low importance avoids sound.
                        NotificationChannel notificationChannel = new NotificationChannel(channelId, context.getPackageName(), NotificationManager.IMPORTANCE_LOW);
                        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.createNotificationChannel(notificationChannel);
                        Notification.Builder builder = new Notification.Builder(context, channelId)
                                .setCustomContentView(toolbarViews)
                                .setContentIntent(contentIntent)
                                .setSmallIcon(R.drawable.ic_noti_logo);
                        notification = builder.build();
                    } else {
                        // Before Oreo there are no channels, so the id is null and max priority
                        // plus the ongoing flag keep the toolbar near the top and not dismissible.
                        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, null);
                        builder.setContent(toolbarViews);
                        builder.setWhen(System.currentTimeMillis());
                        builder.setPriority(Notification.PRIORITY_MAX);
                        builder.setContentIntent(contentIntent);
                        builder.setOngoing(true);
                        builder.setAutoCancel(false);
                        builder.setSmallIcon(R.drawable.ic_noti_logo);
                        notification = builder.build();
                    }
                    // Plain assignment replaces every flag the builder set with exactly these two,
                    // so the toolbar cannot be swiped or cleared.
                    notification.flags = Notification.FLAG_NO_CLEAR | Notification.FLAG_ONGOING_EVENT;
                    // A fixed id means each refresh replaces the same notification instead of
                    // adding another.
                    startForeground(1000114, notification);
                }
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Reset so a new instance's posted notification tasks are allowed to run.
        running.set(true);
        context = ApplicationBase.instance;
        // The check avoids registering the same subscriber with EventBus twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Shows the toolbar at creation without consulting isToolbarEnabled; later events go
        // through updateToolbar, which does.
        showForegroundToolbar(true);
        scheduleRefresh();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        try {
            if (isToolbarEnabled()) {
                if (AppUtils.isOreoOrLater()) {
                    // While the toolbar is still enabled, destruction asks for the service to be
                    // started again. From Oreo on this must be a foreground-service start. Any
                    // exception from the start request is swallowed so the cleanup below still
                    // runs.
                    startForegroundService(new Intent(this, ForegroundService.class));
                } else {
                    startService(new Intent(this, ForegroundService.class));
                }
            }
        } catch (Exception ignored) {
        }
        // Cancelling the refresh and clearing running come last, so no later run or queued
        // notification task acts on this instance.
        ExecutorUtils.cancelTask(refreshRunnable);
        running.set(false);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }

    /**
     * MAIN_ORDERED queues the redraw on the main thread even when the event is posted from it, so
     * the poster does not wait for the notification rebuild.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void OnEvBus(ActionEvent event) {
        updateToolbar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void OnEvBus(ToolbarChangeEvent event) {
        updateToolbar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvBus(RefreshEvent event) {
        updateToolbar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void OnEvBus(StateChangeEvent event) {
        updateToolbar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvBus(SettingChangeEvent event) {
        updateToolbar();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvBus(StartRefreshEvent event) {
        scheduleRefresh();
    }

    public final void bindButtonIntent(RemoteViews remoteViews, int viewId, String targetId, int requestCode) {
        // Clicks go out as a broadcast with this action, and the button is identified by the
        // string extra.
        Intent buttonIntent = new Intent("ACTION_TOOLBAR_BUTTON_CLICK");
        buttonIntent.putExtra("EXTRA_NAME_TOOLBAR_BUTTON_ID", targetId);
        // FLAG_UPDATE_CURRENT replaces the extra on an existing matching PendingIntent.
        // FLAG_IMMUTABLE fixes the intent so the receiver cannot alter it.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, requestCode, buttonIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        remoteViews.setOnClickPendingIntent(viewId, pendingIntent);
    }

    // Periodically rebuilds the toolbar notification while the service is running.
    public final void scheduleRefresh() {
        // The null check means repeated calls reuse one runnable, which is created under a lock on
        // the class.
        if (refreshRunnable == null) {
            synchronized (ForegroundService.class) {
                refreshRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // getAndSet returns true when another run already holds the flag, so
                        // overlapping runs return at once.
                        if (refreshing.getAndSet(true)) {
                            return;
                        }
                        if (running.get()) {
                            showForegroundToolbar(true);
                        }
                        refreshing.set(false);
                    }
                };
            }
        }
        // Each call schedules the same runnable again. 60 * 60000 is 3,600,000, which is one hour
        // if the unit is milliseconds.
        ExecutorUtils.scheduleRepeating(4001, 60 * 60000L, refreshRunnable);
    }
}
