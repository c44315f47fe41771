/*
 * Keeps a map of remote configuration strings, loaded first from an encrypted response cached in
 * preferences and refreshed over HTTP when that cache is missing or older than two hours. fetch
 * guards against overlapping requests with the requesting flag and posts an encrypted request.
 * onRequestResult records the fetch time, parses the response into values and replays any refresh
 * that arrived mid-request. getValue converts a stored string, or the caller's default, to the
 * requested type.
 */
package app.ads.config;

import android.text.TextUtils;

import app.ads.PrefsStore;
import app.bus.event.ConfigCheckEvent;
import app.bus.event.ConfigUpdatedEvent;
import app.bus.event.RefreshConfigEvent;
import app.crypto.StringCipher;
import app.executor.ExecutorUtils;
import app.ads.stats.AppUtils;
import app.monitor.LaunchTimeTracker;

import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class RemoteConfig {
    /**
     * Set by fetch when a request starts and cleared by onRequestResult; while it is true, fetch
     * returns false.
     */
    public AtomicBoolean requesting;
    /**
     * Set by a refresh event that could not start a request, and read and cleared under this
     * object's lock.
     */
    public boolean pendingRefresh;
    public PrefsStore store;
    /**
     * Guarded by its own monitor; parseAndStore swaps its contents as a whole, so readers never
     * see a mix of old and new keys.
     */
    public Map<String, String> values;

    public RemoteConfig() {
        this.values = new HashMap<>();
        this.store = new PrefsStore() {
            @Override
            public String getName() {
                return "s2js72hdak";
            }
        };
        this.requesting = new AtomicBoolean();
        this.pendingRefresh = false;
        // use the cached config first and fetch when there is none or it is stale
        String cached = this.store.prefs.getString("DATTEAH_KEU", "");
        if (!TextUtils.isEmpty(cached)) {
            // fromCache true fills values without rewriting the cache or posting an update event.
            parseAndStore(cached, true);
            if (isExpired()) {
                fetch(true);
            }
        } else {
            fetch(true);
        }
        // Registers with EventBus.getDefault() so the onEvBus handlers below are called.
        EventBus.getDefault().register(this);
    }

    public static void onRequestResult(RemoteConfig config, boolean success, Response response) {
        if (success) {
            try {
                // The fetch time is saved before parsing, so even a response that fails to parse
                // makes isExpired false for the next two hours.
                config.store.prefs.edit().putLong("LASTYEHC_AJYEH_T", System.currentTimeMillis()).commit();
                config.parseAndStore(response.body().string(), false);
            } catch (Exception unused) {
            }
        }
        // Cleared only after parsing, so a refresh that arrives in between sets pendingRefresh and
        // is retried one second later on the main thread.
        // Under the same lock as onEvBus(RefreshConfigEvent), so a refresh it leaves pending is seen.
        synchronized (config) {
            config.requesting.set(false);
            if (config.pendingRefresh) {
                config.pendingRefresh = false;
                ExecutorUtils.postDelayed(1000, new ConfigRefreshTask(config));
            }
        }
    }

    public final boolean isExpired() {
        // 7200000 ms is two hours; with no saved time the default 0 makes the data count as
        // expired.
        return System.currentTimeMillis() - this.store.prefs.getLong("LASTYEHC_AJYEH_T", 0) > 7200000;
    }

    public final void parseAndStore(String encoded, boolean fromCache) {
        try {
            // The decrypted text must hold a "data" object, whose values are read as strings, and
            // a "status" object with a numeric current_time. Otherwise the exception is swallowed
            // before values is touched, and the old map stays.
            JSONObject jSONObject = new JSONObject(StringCipher.decrypt(encoded));
            Iterator<String> keys = jSONObject.getJSONObject("data").keys();
            long serverTime = jSONObject.getJSONObject("status").getLong("current_time");
            HashMap<String, String> hashMap = new HashMap<>();
            while (keys.hasNext()) {
                String key = keys.next();
                hashMap.put(key, jSONObject.getJSONObject("data").getString(key));
            }
            synchronized (this.values) {
                this.values.clear();
                this.values.putAll(hashMap);
            }
            // Cached loads skip these steps, so the constructor neither rewrites the cache nor
            // posts ConfigUpdatedEvent.
            if (!fromCache) {
                LaunchTimeTracker.saveServerTime(serverTime);
                EventBus.getDefault().post(new ConfigUpdatedEvent());
                // The encrypted text is cached only after it parsed, so a response that fails to
                // parse never replaces the cached copy.
                this.store.prefs.edit().putString("DATTEAH_KEU", encoded).commit();
            }
        } catch (Exception unused) {
        }
    }

    public boolean fetch(boolean force) {
        // Returns false without sending anything when a request is running, or when force is false
        // and the data is under two hours old; true means a request was sent.
        if (this.requesting.get()) {
            return false;
        }
        if (!isExpired() && !force) {
            return false;
        }
        this.requesting.set(true);
        HashMap<String, Object> requestParams = AppUtils.buildRequestParams("get_parameter");
        String json = new Gson().toJson(requestParams);
        HashMap<String, Object> hashMap = new HashMap<>();
        // The parameters are sent encrypted under one field, with the AppUtils.computeDigestHex value
        // under another.
        hashMap.put("soqlwkdp2od8xj26hdj16", StringCipher.encrypt(json));
        hashMap.put("awsed", AppUtils.computeDigestHex());
        // The system property "config.server.url" points the request at another server.
        AppUtils.postFormRequest(System.getProperty("config.server.url", "https://config-server.example/home.php"), hashMap, new Callback() {
            @Override
            public void onFailure(Call call, IOException iOException) {
                RemoteConfig.onRequestResult(RemoteConfig.this, false, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                RemoteConfig.onRequestResult(RemoteConfig.this, true, response);
            }
        });
        return true;
    }

    /**
     * value is the default used when key is absent; for example, getValue("x", Integer.class, "5")
     * with no "x" stored gives 5. Integer, Long and Float parsing throws on non-numeric text, and
     * Boolean is true only for "true" in any case. List parses a JSON array of strings and gives
     * an empty list on bad text; other types get the raw string cast unchecked.
     */
    public <T> T getValue(String key, Class<T> type, String value) {
        synchronized (this.values) {
            if (this.values.get(key) != null) {
                value = this.values.get(key);
            }
        }
        if (type == Integer.class) {
            return (T) Integer.valueOf(value);
        }
        if (type == Boolean.class) {
            return (T) Boolean.valueOf(value);
        }
        if (type == String.class) {
            return (T) String.valueOf(value);
        }
        if (type == Long.class) {
            return (T) Long.valueOf(value);
        }
        if (type == Float.class) {
            return (T) Float.valueOf(value);
        }
        if (type != List.class) {
            return (T) value;
        }
        ArrayList<String> arrayList = new ArrayList<>();
        try {
            JSONArray jSONArray = new JSONArray(value);
            for (int i = 0; i < jSONArray.length(); i++) {
                arrayList.add(jSONArray.getString(i));
            }
        } catch (Exception unused) {
        }
        return (T) arrayList;
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public synchronized void onEvBus(RefreshConfigEvent event) {
        // a request is already running: fetch again once it has finished
        if (!fetch(true)) {
            this.pendingRefresh = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvBus(ConfigCheckEvent event) {
        // Fetches only when the data is over two hours old and no request is running.
        fetch(false);
    }
}
