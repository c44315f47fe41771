/*
 * Runs a retrying cycle: requestReferrer checks a daily gate, then either reports a stored
 * referrer or connects to the install referrer service, whose OK result caches the referrer and
 * calls reportSource. reportSource posts an encrypted form with this object as the HTTP callback,
 * and onResponse stores the reply. The three atomic fields are the shared state: requesting blocks
 * new cycles while a report is in flight, attemptCount caps connection tries and failureCount caps
 * HTTP retries. resetState clears all three after a reply, after exhaustion or when no referrer is
 * stored. The constructor starts the first cycle and listens for ReferrerRecheckEvent to start
 * more.
 */
package app.monitor;

import android.text.TextUtils;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.google.gson.Gson;

import app.ads.stats.AppUtils;
import app.bus.event.ChannelChangedEvent;
import app.bus.event.ReferrerRecheckEvent;
import app.crypto.StringCipher;
import app.executor.ExecutorUtils;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Gets the install referrer, sends it to the server, and stores the returned channel under CH and
 * SUB_CH. The overrides are this class's referrer and HTTP callbacks.
 */
public class InstallReferrerTracker implements InstallReferrerStateListener, Callback {

    /**
     * Current connection to the referrer service; replaced on each attempt, then ended and nulled
     * by resetState.
     */
    public InstallReferrerClient installReferrerClient;
    /**
     * Connection attempts since the last reset; requestReferrer gives up at five.
     */
    public AtomicInteger attemptCount = new AtomicInteger();
    /**
     * HTTP failures since the last reset; onFailure retries while it is at most five.
     */
    public AtomicInteger failureCount = new AtomicInteger();
    /**
     * Set inside the reportSource task and cleared only by resetState; while set, requestReferrer
     * returns at once.
     */
    public AtomicBoolean requesting = new AtomicBoolean();


    /**
     * The first check runs from the constructor, so calling getInstance is enough to start
     * tracking.
     */
    public InstallReferrerTracker() {
        requestReferrer();
        EventBus.getDefault().register(this);
    }

    public static InstallReferrerTracker instance;

    public static InstallReferrerTracker getInstance() {
        if (instance == null) {
            synchronized (InstallReferrerTracker.class) {
                if (instance == null) {
                    instance = new InstallReferrerTracker();
                }
            }
        }

        return instance;
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        String responseStr = response.body().string();

        try {
            // A decrypt or parse error, or a missing status.current_time or data object, lands in
            // the catch before anything is stored, so LAST_ANALYSIS_CHANNEL_INFO_TIME stays old
            // and the next check asks again.
            org.json.JSONObject jsonObject = new org.json.JSONObject(StringCipher.decrypt(responseStr));
            long serverTime = jsonObject.getJSONObject("status").getLong("current_time");

            org.json.JSONObject dobj = jsonObject.getJSONObject("data");
            // Defaults to "other" when nothing is stored; a reply without source writes the old
            // value back and posts no event.
            String oldSource = InnerCommonDataStore.getInstance().prefs.getString("CH", "other");
            String newSourceStr = oldSource;
            if (dobj.has("source")) {
                newSourceStr = dobj.getString("source");
            }
            String sourceStr2 = "";
            // SUB_CH is overwritten on every stored reply: one without source2 clears it to the
            // empty string.
            if (dobj.has("source2")) {
                sourceStr2 = dobj.getString("source2");
            }

            InnerCommonDataStore.getInstance().prefs.edit().putString("CH", newSourceStr).commit();
            InnerCommonDataStore.getInstance().prefs.edit().putString("SUB_CH", sourceStr2).commit();

            // Listeners hear only of a real change; e.g. stored "other" and reply source "organic"
            // posts ChannelChangedEvent, a second "organic" does not.
            if (!oldSource.equals(newSourceStr)) {
                EventBus.getDefault().post(new ChannelChangedEvent());
            }

            // Server time is recorded before the local time of this lookup; that local time closes
            // the 24-hour gate in requestReferrer.
            LaunchTimeTracker.saveServerTime(serverTime);
            InnerCommonDataStore.getInstance().prefs.edit().putLong("LAST_ANALYSIS_CHANNEL_INFO_TIME", System.currentTimeMillis()).commit();
        } catch (Throwable ex) {

        }

        // Reached after success and after a swallowed parse error alike, so a later check can
        // start a new cycle.
        resetState();
    }

    @Override
    public void onInstallReferrerSetupFinished(int i) {
        // OK reads and caches the referrer, then reports; any other response code waits 200
        // seconds and tries again through requestReferrer, which counts the attempt.
        switch (i) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                try {
                    // A failed read is ignored and reportSource still runs; it resets the state if
                    // no referrer was ever stored.
                    String referrer = installReferrerClient.getInstallReferrer().getInstallReferrer();

                    // An empty referrer is not stored, so an earlier stored value is kept.
                    if (!TextUtils.isEmpty(referrer)) {
                        InnerCommonDataStore.getInstance().prefs.edit().putString("referrer", referrer).commit();
                    }
                } catch (Exception ex) {

                }

                reportSource();
                break;
            default:
                ExecutorUtils.postDelayed(200000, new Runnable() {
                    @Override
                    public void run() {
                        requestReferrer();
                    }
                });
                break;
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
        // After a disconnect the check is retried in 30 seconds; the daily gate and the attempt
        // count still apply.
        ExecutorUtils.postDelayed(30000, new Runnable() {
            @Override
            public void run() {
                requestReferrer();
            }
        });
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Retry after a growing delay, give up after five failures
        failureCount.incrementAndGet();
        if (failureCount.get() <= 5) {
            // The delay grows linearly: failures one to five wait 5, 10, 15, 20 and 25 seconds;
            // the sixth resets the state and leaves the next try to the daily gate or a recheck
            // event.
            ExecutorUtils.executeDelayed(failureCount.get() * 5000, new Runnable() {
                @Override
                public void run() {
                    reportSource();
                }
            });
        } else {
            resetState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEvBus(ReferrerRecheckEvent event) {
        requestReferrer();
    }

    public final void requestReferrer() {
        if (requesting.get()) {
            return;
        }

        boolean needRequest = false;

        // The channel is looked up at most once a day
        long currentTime = System.currentTimeMillis();
        long lastRequestTime = InnerCommonDataStore.getInstance().prefs.getLong("LAST_ANALYSIS_CHANNEL_INFO_TIME", 0);
        // A lookup 23 hours ago returns here; at 24 hours or more, or with the stored default 0,
        // the check goes on.
        if (currentTime - lastRequestTime >= 24 * 3600 * 1000L) {
            needRequest = true;
        }

        if (!needRequest) {
            return;
        }

        String referrer = InnerCommonDataStore.getInstance().prefs.getString("referrer", "");
        // A referrer cached by an earlier connection is reported directly, without reconnecting.
        if (!TextUtils.isEmpty(referrer)) {
            reportSource();
            return;
        }

        // Five attempts without a stored referrer end the cycle; the reset counters let a later
        // check start again from zero.
        if (attemptCount.get() >= 5) {
            resetState();
            return;
        }

        // counts the connection attempts, so an unavailable service stops being asked after five
        attemptCount.incrementAndGet();
        try {
            // The previous client is disconnected before it is replaced.
            if (installReferrerClient != null) {
                installReferrerClient.endConnection();
            }
            ApplicationBase context = ApplicationBase.instance;
            if (context == null) {
                // This exception is caught below, so the attempt ends here but still counts toward
                // the five.
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            installReferrerClient = InstallReferrerClient.newBuilder(context).build();
            // startConnection returns at once; the result arrives later in
            // onInstallReferrerSetupFinished or onInstallReferrerServiceDisconnected.
            installReferrerClient.startConnection(this);
        } catch (Exception ex) {

        }
    }

    public final void resetState() {
        try {
            if (installReferrerClient != null) {
                installReferrerClient.endConnection();
            }

            installReferrerClient = null;
            attemptCount.set(0);
            failureCount.set(0);
            requesting.set(false);
        } catch (Exception ex) {

        }
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * The work runs in a task handed to ExecutorUtils.execute, and an exception while handing it
     * over is swallowed.
     */
    public final void reportSource() {
        try {
            ExecutorUtils.execute(new Runnable() {
                @Override
                public void run() {
                    String referrer = InnerCommonDataStore.getInstance().prefs.getString("referrer", "");
                    // With no referrer the cycle ends here rather than sending an empty report.
                    if (TextUtils.isEmpty(referrer)) {
                        resetState();
                        return;
                    }
                    // a report is in flight until its reply or final failure resets the state
                    requesting.set(true);

                    // The common parameters for the "get_source" action plus the stored referrer
                    // are serialized with Gson, then encrypted with StringCipher.
                    HashMap<String, Object> params = AppUtils.buildRequestParams("get_source");
                    params.put("referrer_str", InnerCommonDataStore.getInstance().prefs.getString("referrer", ""));
                    Gson gson = new Gson();
                    String text = gson.toJson(params);
                    String content = StringCipher.encrypt(text);
                    // The encrypted payload and a hex digest from AppUtils go out as two form
                    // fields.
                    HashMap<String, Object> data = new HashMap<String, Object>();
                    data.put("wgakdneedhshhw", content);
                    data.put("qugyhd", AppUtils.computeDigestHex());

                    // This tracker is passed as the callback for the reply.
                    // The system property "config.server.url" points the report at another server.
                    AppUtils.postFormRequest(System.getProperty("config.server.url", "https://api.example/home.php"), data, InstallReferrerTracker.this);
                }
            });
        } catch (Exception ex) {

        }
    }
}
