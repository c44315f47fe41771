/*
 * Static helpers that serve several parts of the app, grouped around shared state: the
 * ApplicationBase.instance context and the InnerCommonDataStore preferences. The app-lock helpers
 * keep the lock type, the password and flags in those preferences and the locked package list in
 * the lock DAO; saveLockSetting writes the password under a key equal to the lock type, which
 * hasPassword, isAppLockActive and launchAppLockPage then read back. A request path gathers device
 * and install values into a map (buildRequestParams) and sends a form POST through okhttp
 * (postFormRequest). canonicalizeHost relies on parseIpv6, and several okio and Kotlin runtime
 * helpers funnel checked exceptions through sneakyThrow. Storage path, package label and view
 * helpers support file scanning and screens.
 */
package app.ads.stats;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import app.cache.AppLabelCache;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

import keep.boost.phone.optimize.clean.mobile.memory.app.ads.config.AdTypeCodes;
import data.record.LockModel;
import app.data.event.LockListChangedEvent;
import app.executor.ExecutorUtils;
import app.lock.monitor.InstalledAppsManager;
import app.monitor.InnerCommonDataStore;
import app.monitor.InstallReferrerTracker;
import app.monitor.LaunchTimeTracker;
import app.util.AppConstants;
import app.util.DaoProvider;
import app.util.FallbackToastTask;
import app.util.OverlayToast;
import app.util.PermissionUtils;
import adsdk.model.AdType;
import app.text.StrBuild;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.Util;
import okhttp3.internal.connection.RealCall;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.RealBufferedSink;
import okio.RealBufferedSource;
import okio.SegmentedByteString;
import okio.Sink;
import okio.Source;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.IDN;
import java.net.InetAddress;
import java.net.Socket;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;
import keep.boost.phone.optimize.clean.mobile.memory.app.db.gen.LockModelDao;
import keep.boost.phone.optimize.clean.mobile.memory.app.db.gen.WhiteListModelDao;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockGuideActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockLoginActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockSafeQueActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockSetPwdActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.MainActivity;

public class AppUtils {

    public static WindowManager.LayoutParams layoutParams;

    /**
     * Takes the smaller of the default display's width and height in pixels, so the result does
     * not change with rotation: a 1080 x 2400 screen gives 1080 in portrait and in landscape.
     */
    public static int getShortestScreenSide() {
        Display display = ((WindowManager) ApplicationBase.instance.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    /**
     * Builds a fresh parameter map on each call from the Android ID, the OS release, the time zone
     * name, the package name, the manufacturer and model, the install channel values and times,
     * the locale and the visit count, with the caller's request string stored under "req". Missing
     * preference values fall back to their defaults ("other", empty, 0), so no key is left out.
     */
    public static HashMap<String, Object> buildRequestParams(String request) {
        String defaultLanguage = "";
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("", Settings.Secure.getString(ApplicationBase.instance.getContentResolver(), Settings.Secure.ANDROID_ID));
        hashMap.put("app_id", 3);
        hashMap.put("", 1);
        hashMap.put("", Build.VERSION.RELEASE);
        TimeZone timeZone = TimeZone.getDefault();
        Object timeZoneName = timeZone;
        // getDisplayName(false, 0) asks for the short standard-time name. If it throws, the name
        // for the current daylight state is tried, and an empty string is the last fallback, so
        // the map never keeps the TimeZone object that timeZoneName starts as.
        try {
            timeZoneName = timeZone.getDisplayName(false, 0);
        } catch (Exception ignore) {
            try {
                timeZoneName = timeZone.getDisplayName(timeZone.inDaylightTime(new Date()), 0);
            } catch (Exception e) {
                timeZoneName = "";
            }
        }
        hashMap.put("timezone", timeZoneName);
        hashMap.put("pkg", ApplicationBase.instance.getPackageName());

        String model = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;
        // An empty manufacturer falls back to the brand, so the "model" value still gets a prefix
        // when the device leaves MANUFACTURER blank.
        if (manufacturer != null && manufacturer.isEmpty()) {
            manufacturer = Build.BRAND;
            if (manufacturer != null && manufacturer.isEmpty()) {
                manufacturer = "";
            }
        }
        // Strip the manufacturer prefix from the model name
        int length;
        // Example with manufacturer "abc": model "abc-x1" or "ABC x1" loses the prefix and its
        // separator, giving "ABC x1". Model "abcX1" loses only the prefix, giving "ABC X1". Model
        // "X1" is kept as it is, giving "ABC X1". The comparison is case-insensitive, so the
        // manufacturer is never repeated in the value.
        if (!model.toLowerCase().startsWith(manufacturer.toLowerCase() + " ")
                && !model.toLowerCase().startsWith(manufacturer.toLowerCase() + "_")
                && !model.toLowerCase().startsWith(manufacturer.toLowerCase() + "-")) {
            if (model.toLowerCase().startsWith(manufacturer.toLowerCase())) {
                length = manufacturer.length();
                model = model.substring(length);
            }
        } else {
            length = 1 + manufacturer.length();
            model = model.substring(length);
        }
        hashMap.put("model", manufacturer.toUpperCase() + " " + model);
        // requireNonNull makes sure the referrer tracker singleton exists before its stored
        // channel values are read from the shared preferences.
        Objects.requireNonNull(InstallReferrerTracker.getInstance());
        hashMap.put("source", InnerCommonDataStore.getInstance().prefs.getString("", "other"));
        Objects.requireNonNull(InstallReferrerTracker.getInstance());
        hashMap.put("source2", InnerCommonDataStore.getInstance().prefs.getString("SUB_CH", ""));
        hashMap.put("install_t", LaunchTimeTracker.getFirstLaunchTime());
        // install_t holds the locally tracked first launch time, and install_t2 holds the server
        // time stored under FIRST_SERVER_TIME, which is 0 until it has been recorded.
        hashMap.put("install_t2", InnerCommonDataStore.getInstance().prefs.getLong("FIRST_SERVER_TIME", 0L));
        String language = Locale.getDefault().toString();
        hashMap.put("lang", language != null ? language : defaultLanguage);
        hashMap.put("visit", InnerCommonDataStore.getInstance().prefs.getInt("VISIT_COUNT", 0));
        hashMap.put("req", request);
        return hashMap;
    }

    /**
     * Two millisecond timestamps fall on the same calendar day in the default time zone when era,
     * year and day of year all match. A parse failure is printed and reported as false rather than
     * thrown.
     */
    public static boolean isSameDay(long firstMillis, long secondMillis) {
        try {
            Calendar firstCalendar = Calendar.getInstance();
            Calendar secondCalendar = Calendar.getInstance();
            SimpleDateFormat firstFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            SimpleDateFormat secondFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            // The format/parse round trip keeps whole seconds and drops milliseconds; the day
            // comparison below does not depend on them.
            String firstText = firstFormat.format(Long.valueOf(firstMillis));
            String secondText = secondFormat.format(Long.valueOf(secondMillis));
            Date firstDate = firstFormat.parse(firstText);
            Date secondDate = secondFormat.parse(secondText);
            firstCalendar.setTime(firstDate);
            secondCalendar.setTime(secondDate);
            // Calendar fields 0, 1 and 6 are ERA, YEAR and DAY_OF_YEAR. Checking the year as well
            // stops a date from one year matching the same day number of another year.
            if (firstCalendar.get(0) == secondCalendar.get(0) && firstCalendar.get(1) == secondCalendar.get(1) && firstCalendar.get(6) == secondCalendar.get(6)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Picks the window type for overlay windows. From API 26 it is always 2038, whatever the
     * permission state. Below that it is 2010 when the SDK is older than 23 or overlay drawing is
     * allowed, and 2005 otherwise. Settings.canDrawOverlays is only reached on API 23 and later,
     * because the first condition short-circuits.
     */
    public static int getOverlayWindowType() {
        int sdkInt = Build.VERSION.SDK_INT;
        int type = sdkInt < 23 || Settings.canDrawOverlays(ApplicationBase.instance) ? 2010 : 2005;
        if (sdkInt >= 26) {
            return 2038;
        }
        return type;
    }

    /**
     * Returns true only when the error has a cause and its message contains "getsockname failed".
     * An error without a cause is false even if the message matches.
     */
    public static final boolean isAndroidGetsocknameError(AssertionError assertionError) {
        Logger logger = Logger.getLogger("okio.Okio");
        Intrinsics.checkNotNullParameter(assertionError, "$this$isAndroidGetsocknameError");
        Throwable cause = assertionError.getCause();
        boolean isGetsocknameError = false;
        if (cause == null) {
            return false;
        }
        String message = assertionError.getMessage();
        if (message != null ? StringsKt.contains(message, "getsockname failed", false) : false) {
            isGetsocknameError = true;
        }
        return isGetsocknameError;
    }

    /**
     * Defaults to true, so app lock counts as switched on until the user turns it off.
     */
    public static boolean isAppLockEnabled() {
        return InnerCommonDataStore.getInstance().prefs.getBoolean("APP_LOCK_ENABLE", true);
    }

    /**
     * Follows a Kotlin default-argument pattern. Each bit of mask that is set replaces a parameter
     * with its default: bit 1 gives separator ", ", bit 2 an empty prefix, bit 4 an empty postfix,
     * bit 8 limit -1 (no limit), bit 16 an empty truncation marker, and bit 32 drops the
     * transform. Any Throwable, checked ones included, is rethrown unchanged through sneakyThrow.
     */
    public static String joinToString(kotlin.sequences.Sequence sequence, CharSequence separator, CharSequence prefixValue, CharSequence postfixValue, int limit, CharSequence truncatedValue, kotlin.jvm.functions.Function1 transform, int mask) {
        try {
            CharSequence prefix;
            CharSequence postfix;
            CharSequence truncated;
            if ((mask & 1) != 0) {
                separator = ", ";
            }
            if ((mask & 2) != 0) {
                prefix = "";
            } else {
                prefix = prefixValue;
            }
            if ((mask & 4) != 0) {
                postfix = "";
            } else {
                postfix = postfixValue;
            }
            if ((mask & 8) != 0) {
                limit = -1;
            }
            if ((mask & 16) != 0) {
                truncated = "";
            } else {
                truncated = truncatedValue;
            }
            // Bit 32 is kept apart so that the transform is passed to appendElement as null when
            // the bit is set, even if a non-null function was supplied.
            int transformMask = mask & 32;
            Intrinsics.checkNotNullParameter(sequence, "$this$joinToString");
            Intrinsics.checkNotNullParameter(separator, "separator");
            Intrinsics.checkNotNullParameter(prefix, "prefix");
            Intrinsics.checkNotNullParameter(postfix, "postfix");
            Intrinsics.checkNotNullParameter(truncated, "truncated");
            StringBuilder sb = new StringBuilder();
            Intrinsics.checkNotNullParameter(sequence, "");
            Intrinsics.checkNotNullParameter(sb, "buffer");
            Intrinsics.checkNotNullParameter(separator, "separator");
            Intrinsics.checkNotNullParameter(prefix, "prefix");
            Intrinsics.checkNotNullParameter(postfix, "postfix");
            Intrinsics.checkNotNullParameter(truncated, "truncated");
            sb.append((CharSequence) prefix);
            int count = 0;
            // The separator is written before each element except the first, and the limit check
            // comes after it. Example with limit 2 and elements a, b, c: "a", ", b", then the
            // third pass appends ", " and breaks, so the result is "a, b, " followed by the
            // truncation marker and the postfix.
            for (Iterator iterator = sequence.iterator(); iterator.hasNext();) {
                Object next = iterator.next();
                count++;
                if (count > 1) {
                    sb.append(separator);
                }
                if (limit >= 0 && count > limit) {
                    break;
                }
                appendElement(sb, next, transformMask != 0 ? null : transform);
            }
            if (limit >= 0 && count > limit) {
                sb.append((CharSequence) truncated);
            }
            sb.append((CharSequence) postfix);
            String result = sb.toString();
            Intrinsics.checkNotNullExpressionValue(result, "joinTo(StringBuilder(), \u2026ed, transform).toString()");
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A null or empty list does nothing and posts no event. Otherwise each name becomes a
     * LockModel, and the batch is inserted or replaced in one transaction through the writable
     * DAO, so a name already stored is replaced rather than duplicated.
     */
    public static void addLockedPackages(List<String> list) {
        if (list != null && !list.isEmpty()) {
            ArrayList lockModels = new ArrayList<>();
            for (String packageName : list) {
                LockModel lockModel = new LockModel();
                lockModel.packageName = packageName;
                lockModels.add(lockModel);
            }
            try {
                LockModelDao lockDao = getLockDao(true);
                Objects.requireNonNull(lockDao);
                lockDao.insertOrReplaceInTx(lockModels, true);
            } catch (Exception e) {
            }
            // The change event is posted even when the insert throws, because the exception is
            // swallowed. Listeners then reload whatever the database actually holds.
            org.greenrobot.eventbus.EventBus.getDefault().post(new LockListChangedEvent());
        }
    }

    /**
     * The conditions are checked in order and stop at the first false one: a non-empty in-memory
     * locked list, the enable flag, a stored password, then both permissions.
     */
    public static boolean isAppLockActive() {
        return !InstalledAppsManager.getInstance().lockedApps.isEmpty() && isAppLockEnabled() && hasPassword() && isAppLockAvailable();
    }

    /**
     * Sends params as an asynchronous form-encoded POST on a new client with 30-second connect and
     * read timeouts. It returns the enqueued call, so the caller can cancel it, and the result or
     * failure arrives on the callback.
     */
    public static okhttp3.Call postFormRequest(String url, Map<String, Object> params, okhttp3.Callback callback) {
        String requestUrl = url;
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        Intrinsics.checkNotNullParameter(timeUnit, "unit");
        // checkDuration turns 30 seconds into milliseconds and rejects negative or overflowing
        // durations before the builder stores them.
        clientBuilder.setConnectTimeout$okhttp(Util.checkDuration("timeout", 30L, timeUnit));
        Intrinsics.checkNotNullParameter(timeUnit, "unit");
        clientBuilder.setReadTimeout$okhttp(Util.checkDuration("timeout", 30L, timeUnit));
        OkHttpClient client = new OkHttpClient(clientBuilder);

        ArrayList<String> encodedNames = new ArrayList<>();
        ArrayList<String> encodedValues = new ArrayList<>();
        for (String name : params.keySet()) {
            // A field without a value (the digest can be null) is left out of the form.
            if (params.get(name) == null) {
                continue;
            }
            String value = params.get(name).toString();
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(value, "value");
            HttpUrl.Companion urlCompanion = HttpUrl.Companion;
            // Names and values go into two parallel lists, so index i of encodedNames pairs with
            // index i of encodedValues inside the FormBody. A skipped null value removes both
            // entries.
            encodedNames.add(urlCompanion.canonicalize$okhttp(name, 0, name.length(), "", false, false, true, false, null));
            encodedValues.add(urlCompanion.canonicalize$okhttp(value, 0, value.length(), "", false, false, true, false, null));
        }
        Request.Builder requestBuilder = new Request.Builder();
        Intrinsics.checkNotNullParameter(url, "url");
        // A URL that already parses as http(s) is taken as it is; only other schemes are rewritten.
        if (HttpUrl.parse(url) != null) {
        } else if (StringsKt.startsWith(url, "", true)) {
            // This branch drops the first three characters and puts "http:" in front; the next
            // branch drops four and puts "https:" in front. Only a URL that failed to parse
            // reaches these rewrites.
            StringBuilder builder = StrBuild.builder("http:");
            String substring = url.substring(3);
            Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
            requestUrl = builder.append(substring).toString();
        } else if (StringsKt.startsWith(url, "", true)) {
            StringBuilder builder = StrBuild.builder("https:");
            String substring = url.substring(4);
            Intrinsics.checkNotNullExpressionValue(substring, "(this as java.lang.String).substring(startIndex)");
            requestUrl = builder.append(substring).toString();
        }
        Intrinsics.checkNotNullParameter(requestUrl, "$this$toHttpUrl");
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        RealCall.AsyncCall existingCall = null;
        // The URL is parsed with no base URL. A string that is still not a valid http(s) URL after
        // the rewrite throws here, before anything is enqueued.
        urlBuilder.parse$okhttp(null, requestUrl);
        requestBuilder.url(urlBuilder.build());
        FormBody body = new FormBody(encodedNames, encodedValues);
        Intrinsics.checkNotNullParameter(body, "body");
        requestBuilder.method("POST", body);
        Request request = requestBuilder.build();
        Intrinsics.checkNotNullParameter(request, "request");
        // The third argument false marks this as a plain HTTP call, not a web socket.
        RealCall call = new RealCall(client, request, false);
        Intrinsics.checkNotNullParameter(callback, "responseCallback");
        // RealCall.enqueue marks the call executed, records its stack for leak reports and hands an
        // AsyncCall to the client's dispatcher, which shares the per-host counter with a running or
        // queued call to the same host and starts it. okhttp 4 keeps that state private.
        call.enqueue(callback);
        return call;
    }

    /**
     * Finds which segment holds byte position pos. It binary-searches the first segmentCount
     * directory entries, which hold the running end offsets of the segments, for pos + 1. Example
     * with entries [3, 7, 10]: pos 5 looks for 6, which is not found, and its insertion point 1 is
     * returned; pos 6 finds 7 exactly at index 1. Both bytes lie in segment 1.
     */
    public static final int binarySearchSegment(SegmentedByteString segmentedString, int pos) {
        Intrinsics.checkNotNullParameter(segmentedString, "$this$segment");
        int[] directory = segmentedString.getDirectory$okio();
        int key = pos + 1;
        int segmentCount = segmentedString.getSegments$okio().length;
        Intrinsics.checkNotNullParameter(directory, "$this$binarySearch");
        int high = segmentCount - 1;
        int low = 0;
        int index;
        while (true) {
            if (low <= high) {
                index = (low + high) >>> 1;
                int value = directory[index];
                if (value < key) {
                    low = index + 1;
                    continue;
                }
                if (value > key) {
                    high = index - 1;
                    continue;
                }
            } else {
                index = -low - 1;
            }
            // A miss sets index to -low - 1, and ~index turns that back into low, the first entry
            // greater than the key. A hit returns the matching index directly.
            return index < 0 ? ~index : index;
        }
    }

    /**
     * The lock type is committed first, and the password is then committed under a key equal to
     * that type. hasPassword reads it back through getLockType, so both writes must use the same
     * type string. commit writes synchronously.
     */
    public static void saveLockSetting(String lockType, String password) {
        InnerCommonDataStore.getInstance().prefs.edit().putString("APP_LOCK_LOCK_TYPE", lockType).commit();
        InnerCommonDataStore.getInstance().prefs.edit().putString(lockType, password).commit();
    }

    /**
     * With overlay permission the message is shown as an overlay window posted through
     * ExecutorUtils, using 2400 as the OverlayToast argument. Without it, the fallback toast is
     * used.
     */
    public static void showOverlayToast(String message) {
        if (PermissionUtils.hasOverlayPermission()) {
            WindowManager windowManager = (WindowManager) ApplicationBase.instance.getSystemService(Context.WINDOW_SERVICE);
            ExecutorUtils.post(new OverlayToast(message, windowManager, 2400));
            return;
        }
        showFallbackToast(ApplicationBase.instance, message);
    }

    /**
     * Digests "3" followed by the app key and renders the bytes as lowercase hex. If the algorithm
     * is unavailable it returns null, which postFormRequest leaves out of the form.
     */
    public static String computeDigestHex() {
        String input = "3" + AppConstants.appKey;
        String hex = null;
        try {
            byte[] digest = MessageDigest.getInstance("").digest(input.getBytes());
            StringBuffer stringBuffer = new StringBuffer();
            for (byte value : digest) {
                // value & 255 makes the byte unsigned before the hex conversion, and single digits
                // get a leading 0. For example, -1 becomes "ff" and 10 becomes "0a", so each byte
                // always yields two characters.
                String hexString = Integer.toHexString(value & 255);
                if (hexString.length() == 1) {
                    stringBuffer.append(0);
                }
                stringBuffer.append(hexString);
            }
            hex = stringBuffer.toString();
        } catch (NoSuchAlgorithmException ignored) {
        }
        return hex;
    }

    /**
     * The null checks are only guards; the returned sink is the one okio builds for the socket.
     * Writes to it go to the socket's output stream under okio's socket timeout.
     */
    public static final Sink socketSink(Socket socket) throws IOException {
        Logger logger = Logger.getLogger("okio.Okio");
        Intrinsics.checkNotNullParameter(socket, "");
        // okio's socket timeout and stream sink are package-private; Okio.sink(Socket) joins the two.
        OutputStream outputStream = socket.getOutputStream();
        Intrinsics.checkNotNullExpressionValue(outputStream, "getOutputStream()");
        Sink sink = Okio.sink(socket);
        Intrinsics.checkNotNullParameter(sink, "sink");
        return sink;
    }

    /**
     * Logs at FINE on the TaskRunner logger as "queueName message: taskName", with the message
     * first passed through the format literal. Nothing is shown unless that logger's level allows
     * FINE.
     */
    public static final void logConnectionEvent(okhttp3.internal.concurrent.Task task, okhttp3.internal.concurrent.TaskQueue queue, String message) {
        okhttp3.internal.concurrent.TaskRunner.Companion runnerCompanion = okhttp3.internal.concurrent.TaskRunner.Companion;
        Logger logger = runnerCompanion.getLogger();
        String queueName = queue.getName$okhttp();
        String formatted = String.format("", Arrays.copyOf(new Object[]{message}, 1));
        Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(format, *args)");
        logger.fine(queueName + " " + formatted + ": " + task.getName());
    }

    /**
     * Reads from the returned source come from the socket's input stream under okio's socket
     * timeout.
     */
    public static final Source socketSource(Socket socket) throws IOException {
        Logger logger = Logger.getLogger("okio.Okio");
        Intrinsics.checkNotNullParameter(socket, "$this$source");
        // okio's socket timeout and stream source are package-private; Okio.source(Socket) joins the two.
        InputStream inputStream = socket.getInputStream();
        Intrinsics.checkNotNullExpressionValue(inputStream, "getInputStream()");
        Source source = Okio.source(socket);
        Intrinsics.checkNotNullParameter(source, "source");
        return source;
    }

    /**
     * Attaches exception to throwable as a suppressed exception. Throwable.addSuppressed is looked
     * up and called reflectively, and any reflection failure is rethrown unchanged through
     * sneakyThrow.
     */
    public static final void addSuppressedException(Throwable throwable, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(throwable, "$this$addSuppressed");
            Intrinsics.checkNotNullParameter(exception, "exception");
            // Passing the same instance twice is skipped, because Throwable.addSuppressed rejects
            // an attempt to suppress itself with IllegalArgumentException.
            if (throwable != exception) {
                Objects.requireNonNull(kotlin.internal.PlatformImplementationsKt.IMPLEMENTATIONS);
                Intrinsics.checkNotNullParameter(throwable, "cause");
                Intrinsics.checkNotNullParameter(exception, "exception");
                Method addSuppressedMethod = Throwable.class.getMethod("addSuppressed", Throwable.class);
                if (addSuppressedMethod != null) {
                    addSuppressedMethod.invoke(throwable, exception);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Normalizes a URL host. A host containing ':' is parsed as IPv6, with or without brackets,
     * and is returned in compressed form, or as dotted IPv4 when Java maps it to a 4-byte address.
     * Any other host is converted with IDN to lowercase ASCII. A null return means the host is
     * invalid.
     */
    public static final String canonicalizeHost(String host) {
        Intrinsics.checkNotNullParameter(host, "$this$toCanonicalHost");
        int index = 0;
        boolean hasColon = StringsKt.contains(host, ":", false);
        int longestRunOffset = -1;
        if (hasColon) {
            InetAddress inetAddress;
            if (StringsKt.startsWith(host, "[", false) && StringsKt.endsWith(host, "]", false)) {
                inetAddress = parseIpv6(host, 1, host.length() - 1);
            } else {
                inetAddress = parseIpv6(host, 0, host.length());
            }
            if (inetAddress != null) {
                byte[] address = inetAddress.getAddress();
                if (address.length == 16) {
                    Intrinsics.checkNotNullExpressionValue(address, "address");
                    // Find the longest run of zero groups to collapse into "::"
                    int longestRunLength = 0;
                    int runEnd;
                    // Scans the address two bytes (one group) at a time for runs of zero groups
                    // and keeps the first longest one. A run must cover at least two groups (4
                    // bytes), so a single zero group is written as "0" rather than "::".
                    for (int runStart = 0; runStart < address.length; runStart = runEnd + 2) {
                        for (runEnd = runStart; runEnd < 16 && address[runEnd] == 0 && address[runEnd + 1] == 0; runEnd += 2) {
                        }
                        int runLength = runEnd - runStart;
                        if (runLength > longestRunLength && runLength >= 4) {
                            longestRunOffset = runStart;
                            longestRunLength = runLength;
                        }
                    }
                    Buffer buffer = new Buffer();
                    // Groups are written in hex without leading zeros and separated by ':'; at the
                    // run's offset the whole run is replaced by a single ':'. Example
                    // 2001:db8:0:0:0:0:0:1: groups give "2001:db8", the run at byte 4 adds ':' and
                    // jumps to byte 14, then ":1" completes "2001:db8::1". A run reaching byte 16
                    // gets a second ':' so that the text ends in "::".
                    while (index < address.length) {
                        if (index == longestRunOffset) {
                            buffer.writeByte(58);
                            index += longestRunLength;
                            if (index == 16) {
                                buffer.writeByte(58);
                            }
                            continue;
                        }
                        if (index > 0) {
                            buffer.writeByte(58);
                        }
                        byte highByte = address[index];
                        byte[] emptyBytes = Util.EMPTY_BYTE_ARRAY;
                        buffer.writeHexadecimalUnsignedLong((highByte & 255) << 8 | address[index + 1] & 255);
                        index += 2;
                    }
                    return buffer.readUtf8();
                }
                // InetAddress.getByAddress returns a 4-byte address for IPv4-mapped input, which
                // is then returned in dotted form. Any other length is treated as an internal
                // error.
                if (address.length != 4) {
                    throw new AssertionError("Invalid IPv6 address: '" + host + "'");
                }
                return inetAddress.getHostAddress();
            }
            return null;
        }
        try {
            // IDN.toASCII throws IllegalArgumentException for labels it cannot convert, and that
            // is caught below as an invalid host. Lowercasing with Locale.US keeps the result the
            // same whatever the device locale.
            String ascii = IDN.toASCII(host);
            Intrinsics.checkNotNullExpressionValue(ascii, "IDN.toASCII(host)");
            Locale locale = Locale.US;
            Intrinsics.checkNotNullExpressionValue(locale, "Locale.US");
            String lowerCase = ascii.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(lowerCase, "(this as java.lang.String).toLowerCase(locale)");
            if (lowerCase.length() == 0) {
                return null;
            }
            boolean hasInvalidChar = false;
            int length = lowerCase.length();
            for (int charIndex = 0; charIndex < length; charIndex++) {
                char ch = lowerCase.charAt(charIndex);
                // Control characters up to 31, characters from 127 upward and any character listed
                // in the string literal all reject the whole host.
                if (Intrinsics.compare(ch, 31) <= 0 || Intrinsics.compare(ch, 127) >= 0 || StringsKt.indexOf("", ch, 0, false) != -1) {
                    hasInvalidChar = true;
                    break;
                }
            }
            if (hasInvalidChar) {
                return null;
            }
            return lowerCase;
        } catch (IllegalArgumentException ignored) {
        }
        return null;
    }

    /**
     * Loads every lock row through the read-only DAO and deletes, in one transaction, those whose
     * package is in list. The list must not be null when any row exists. The event is posted even
     * when nothing matched, but not when the delete throws.
     */
    public static void removeLockedPackages(List<String> list) {
        ArrayList<LockModel> matchingModels = new ArrayList<>();
        LockModelDao lockDao = getLockDao(false);
        Objects.requireNonNull(lockDao);
        for (LockModel lockModel : (ArrayList<LockModel>) (ArrayList) new app.db.query.QueryBuilder<>(lockDao).build().list()) {
            if (list.contains(lockModel.packageName)) {
                matchingModels.add(lockModel);
            }
        }
        try {
            if (!matchingModels.isEmpty()) {
                getLockDao(true).deleteInTx(matchingModels);
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(new LockListChangedEvent());
        } catch (Exception e) {
        }
    }

    /**
     * Each call makes a new buffered wrapper. Buffered bytes live in that wrapper, so callers
     * should keep using one instance rather than wrapping the same sink again.
     */
    public static final BufferedSink bufferedSink(Sink sink) {
        Intrinsics.checkNotNullParameter(sink, "$this$buffer");
        return new RealBufferedSink(sink);
    }

    /**
     * As with the sink, read-ahead bytes stay in the returned wrapper, so mixing reads from it and
     * from the raw source loses data.
     */
    public static final BufferedSource bufferedSource(Source source) {
        Intrinsics.checkNotNullParameter(source, "$this$buffer");
        return new RealBufferedSource(source);
    }

    /**
     * peekDecorView returns null, rather than creating a decor view, when the window has none yet;
     * in that case nothing is hidden. Failures are ignored.
     */
    public static void hideKeyboard(Activity activity) {
        try {
            View peekDecorView = activity.getWindow().peekDecorView();
            if (peekDecorView != null) {
                ((InputMethodManager) ApplicationBase.instance.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(peekDecorView.getWindowToken(), 0);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Parses input[pos, limit) into 16 address bytes, or returns null when the text is not valid
     * IPv6. Groups are written in order while byteCount tracks the bytes filled; "::" records
     * where the compressed zeros go, and a dotted IPv4 tail may end the address. After the loop,
     * bytes written after the "::" are moved to the end and the gap is zero-filled.
     */
    public static final InetAddress parseIpv6(String input, int pos, int limit) {
        try {
            byte[] address = new byte[16];
            int byteCount = 0;
            int compressStart = -1;
            int groupStart = -1;
            while (pos < limit) {
                if (byteCount == 16) {
                    return null;
                }
                int afterColons = pos + 2;
                // byteCount moves forward by 2 before compressStart is set, which reserves at
                // least one zero group for "::". "::" is allowed only once, and a trailing "::"
                // ends parsing.
                if (afterColons <= limit && StringsKt.startsWith(input, "::", pos, false)) {
                    // "::" may appear only once
                    if (compressStart != -1) {
                        return null;
                    }
                    byteCount += 2;
                    compressStart = byteCount;
                    if (afterColons == limit) {
                        break;
                    }
                    groupStart = afterColons;
                } else {
                    // Every group after the first must follow a single ':'. A '.' instead means
                    // the group just parsed was the first IPv4 octet, so parsing restarts at that
                    // group's start. Any other character makes the text invalid.
                    if (byteCount != 0) {
                        if (!StringsKt.startsWith(input, ":", pos, false)) {
                            if (StringsKt.startsWith(input, ".", pos, false)) {
                                // An embedded IPv4 address replaces the last parsed group
                                int ipv4Start = byteCount - 2;
                                int writeIndex = ipv4Start;
                                boolean ipv4Valid;
                                octets:
                                while (true) {
                                    invalid:
                                    {
                                        if (groupStart < limit) {
                                            if (writeIndex != 16) {
                                                if (writeIndex != ipv4Start) {
                                                    if (input.charAt(groupStart) != '.') {
                                                        break invalid;
                                                    }
                                                    groupStart++;
                                                }
                                                int digitPos = groupStart;
                                                int octet = 0;
                                                while (true) {
                                                    if (digitPos < limit) {
                                                        char ch = input.charAt(digitPos);
                                                        if (Intrinsics.compare(ch, 48) >= 0 && Intrinsics.compare(ch, 57) <= 0) {
                                                            // An octet may not have a leading zero: "0" is
                                                            // accepted, but "01" or "00" makes the whole address
                                                            // invalid. Values above 255 and empty octets are
                                                            // rejected too.
                                                            if (octet == 0 && groupStart != digitPos) {
                                                                break;
                                                            }
                                                            octet = octet * 10 + ch - 48;
                                                            if (octet > 255) {
                                                                break;
                                                            }
                                                            digitPos++;
                                                            continue;
                                                        }
                                                    }
                                                    if (digitPos - groupStart == 0) {
                                                        break;
                                                    }
                                                    address[writeIndex] = (byte) octet;
                                                    writeIndex++;
                                                    groupStart = digitPos;
                                                    continue octets;
                                                }
                                            }
                                        } else if (writeIndex == ipv4Start + 4) {
                                            ipv4Valid = true;
                                            break;
                                        }
                                    }
                                    ipv4Valid = false;
                                    break;
                                }
                                if (!ipv4Valid) {
                                    return null;
                                }
                                // byteCount was the start of the overwritten group plus 2, so
                                // adding 2 accounts for the four IPv4 bytes. The outer loop then
                                // stops, which means the IPv4 part must end the address.
                                byteCount += 2;
                                break;
                            }
                            return null;
                        }
                        pos++;
                    }
                    groupStart = pos;
                }
                pos = groupStart;
                int groupValue = 0;
                for (; pos < limit; pos++) {
                    int hexDigit = Util.parseHexDigit(input.charAt(pos));
                    if (hexDigit == -1) {
                        break;
                    }
                    groupValue = (groupValue << 4) + hexDigit;
                }
                int groupLength = pos - groupStart;
                // A group needs one to four hex digits. An empty group, as after a trailing single
                // ':', and a five-digit group both reject the address.
                if (groupLength == 0 || groupLength > 4) {
                    return null;
                }
                int lowIndex = byteCount + 1;
                address[byteCount] = (byte) (groupValue >>> 8 & 255);
                byteCount = lowIndex + 1;
                address[lowIndex] = (byte) (groupValue & 255);
            }
            // Without "::" the groups must fill all 16 bytes. Example "1::2": bytes end as 00 01 |
            // 00 00 | 00 02 with byteCount 6 and compressStart 4. The two bytes after the marker
            // move to 14-15, and bytes 4-13 are cleared, giving 1:0:0:0:0:0:0:2.
            if (byteCount != 16) {
                if (compressStart == -1) {
                    return null;
                }
                int movedCount = byteCount - compressStart;
                System.arraycopy(address, compressStart, address, 16 - movedCount, movedCount);
                Arrays.fill(address, compressStart, 16 - byteCount + compressStart, (byte) 0);
            }
            return InetAddress.getByAddress(address);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Multiplies by the screen density and adds 0.5 so that truncation rounds to the nearest
     * pixel: 10 dp at density 2.75 gives 27.5 + 0.5, which is 28.
     */
    public static int dpToPx(int dp) {
        return (int) ((((float) dp) * ApplicationBase.instance.getResources().getDisplayMetrics().density) + 0.5f);
    }

    /**
     * Routes to the first screen whose requirement is missing, in this order: the guide (not yet
     * seen, or permissions lacking), password setup, the security question, and then a login
     * screen when called from MainActivity or the lock screen from anywhere else.
     */
    public static void launchAppLockPage(Activity activity) {
        Intent intent;
        if (!InnerCommonDataStore.getInstance().prefs.getBoolean("APP_LOCK_GUIDE", false) || !isAppLockAvailable()) {
            intent = new Intent(activity, AppLockGuideActivity.class);
        } else if (!hasPassword()) {
            intent = new Intent(activity, AppLockSetPwdActivity.class);
        } else if (isNullOrEmpty(InnerCommonDataStore.getInstance().prefs.getString("APP_LOCK_ANSWER", ""))) {
            intent = new Intent(activity, AppLockSafeQueActivity.class);
        } else if (activity.getClass().equals(MainActivity.class)) {
            intent = new Intent(activity, AppLockLoginActivity.class);
        } else {
            intent = new Intent(activity, AppLockActivity.class);
        }
        activity.startActivity(intent);
    }

    /**
     * The parse round trip drops milliseconds. The result is three String.format renderings of the
     * date, joined by " " and ", ". Any failure returns an empty string.
     */
    public static String formatTimestamp(long timeMillis) {
        try {
            Date date = new Date(timeMillis);
            String formatted = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
            Date parsed = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(formatted);
            return String.format("", parsed) + " " + String.format("", parsed) + ", " + String.format("", parsed);
        } catch (Exception ignored) {
            return "";
        }
    }

    /**
     * Returns an empty string when no lock has been set up.
     */
    public static String getLockType() {
        return InnerCommonDataStore.getInstance().prefs.getString("APP_LOCK_LOCK_TYPE", "");
    }

    public static String getSettingString(String key) {
        return InnerCommonDataStore.getInstance().prefs.getString(key, "");
    }

    /**
     * DaoProvider selects the database connection by the writable flag, so reads pass false and
     * inserts and deletes pass true.
     */
    public static LockModelDao getLockDao(boolean writable) {
        return DaoProvider.get(ApplicationBase.instance, writable).lockModelDao;
    }

    public static WhiteListModelDao getWhiteListDao(boolean writable) {
        return DaoProvider.get(ApplicationBase.instance, writable).whiteListModelDao;
    }

    /**
     * Returns a new list of the package names in all lock rows; it is empty when nothing is
     * locked.
     */
    public static ArrayList<String> getLockedPackageNames() {
        ArrayList<String> packageNames = new ArrayList<>();
        LockModelDao lockDao = getLockDao(false);
        Objects.requireNonNull(lockDao);
        ArrayList lockModels = (ArrayList) new app.db.query.QueryBuilder<>(lockDao).build().list();
        if (!lockModels.isEmpty()) {
            for (LockModel lockModel : (ArrayList<LockModel>) lockModels) {
                packageNames.add(lockModel.packageName);
            }
        }
        return packageNames;
    }

    /**
     * Both the overlay permission and usage access are needed; either one missing makes app lock
     * unavailable.
     */
    public static boolean isAppLockAvailable() {
        return PermissionUtils.hasOverlayPermission() && PermissionUtils.hasUsageAccess();
    }

    /**
     * The password is read from the key named by the current lock type, the same key
     * saveLockSetting writes to.
     */
    public static boolean hasPassword() {
        return !isNullOrEmpty(getSettingString(getLockType()));
    }

    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * True only when the time is less than 24 hours before now and has the same day of year.
     * Yesterday evening seen this morning fails the second check; a time from exactly one year ago
     * fails the first.
     */
    public static boolean isToday(long timeMillis) {
        if (System.currentTimeMillis() - timeMillis < 86400000) {
            Calendar now = Calendar.getInstance();
            Calendar other = Calendar.getInstance();
            other.setTimeInMillis(timeMillis);
            if (now.get(6) == other.get(6)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checking both methods also accepts non-breaking spaces, which isSpaceChar accepts but
     * isWhitespace does not.
     */
    public static final boolean isWhitespaceChar(char ch) {
        return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
    }

    public static final <T> List<T> singletonList(T element) {
        // The returned list is immutable and has exactly one element, which may be null.
        List<T> singletonList = Collections.singletonList(element);
        Intrinsics.checkNotNullExpressionValue(singletonList, "java.util.Collections.singletonList(element)");
        return singletonList;
    }

    /**
     * Parses range as "low-high" and accepts values with low <= value < high: "10-20" accepts 10
     * and 19 but not 20. Malformed text, including negative bounds (which split into more than two
     * parts), gives false instead of throwing.
     */
    public static boolean isInRange(String range, int value) {
        boolean inRange = false;
        try {
            HashMap<String, AdType> codeToType = AdTypeCodes.codeToType;
            String[] parts = range.split("-");
            if (!(parts == null || parts.length != 2 || value < Integer.valueOf(parts[0]).intValue() || value >= Integer.valueOf(parts[1]).intValue())) {
                inRange = true;
            }
        } catch (Exception ignored) {
        }
        return inRange;
    }

    /**
     * Shifts Java's sign-following remainder into 0 to divisor - 1 for a positive divisor: -7 and
     * 3 give -1, which becomes 2.
     */
    public static final int positiveMod(int dividend, int divisor) {
        int remainder = dividend % divisor;
        return remainder < 0 ? remainder + divisor : remainder;
    }

    /**
     * Posting failures are swallowed, so a toast that cannot be shown never throws to the caller.
     */
    public static void showFallbackToast(Context context, String message) {
        try {
            ExecutorUtils.post(new FallbackToastTask(context, message));
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the only element. Zero elements and more than one element throw different
     * exceptions.
     */
    public static final char singleChar(char[] chars) {
        Intrinsics.checkNotNullParameter(chars, "$this$single");
        int length = chars.length;
        if (length == 0) {
            throw new NoSuchElementException("Array is empty.");
        } else if (length == 1) {
            return chars[0];
        } else {
            throw new IllegalArgumentException("Array has more than one element.");
        }
    }

    /**
     * A real Collection goes through one bulk addAll; any other Iterable is added element by
     * element. The result is true if the target changed; duplicates rejected by a set do not
     * count.
     */
    public static final <T> boolean addAllElements(Collection<? super T> collection, Iterable<? extends T> iterable) {
        Intrinsics.checkNotNullParameter(collection, "$this$addAll");
        Intrinsics.checkNotNullParameter(iterable, "elements");
        if (iterable instanceof Collection) {
            return collection.addAll((Collection) iterable);
        }
        boolean changed = false;
        Iterator<? extends T> it = iterable.iterator();
        while (it.hasNext()) {
            if (collection.add(it.next())) {
                changed = true;
            }
        }
        return changed;
    }

    /**
     * The rotation resource is loaded fresh on each call, and the linear interpolator gives it a
     * constant speed instead of easing in and out.
     */
    public static void startRotateAnimation(Activity activity, View view) {
        Animation loadAnimation = AnimationUtils.loadAnimation(activity, R.anim.rotate_anim);
        loadAnimation.setInterpolator(new LinearInterpolator());
        view.startAnimation(loadAnimation);
    }

    /**
     * The transform, when given, decides the text. Otherwise a Character is appended as a single
     * char, other non-text values go through String.valueOf, and CharSequence or null values are
     * appended directly.
     */
    public static final <T> void appendElement(Appendable appendable, T element, kotlin.jvm.functions.Function1<? super T, ? extends CharSequence> transform) throws IOException {
        Intrinsics.checkNotNullParameter(appendable, "$this$appendElement");
        CharSequence charSequence;
        if (transform != null) {
            element = (T) transform.invoke(element);
            charSequence = (CharSequence) element;
        } else if (element != null ? !(element instanceof CharSequence) : false) {
            if (element instanceof Character) {
                appendable.append(((Character) element).charValue());
                return;
            }
            charSequence = String.valueOf(element);
        } else {
            charSequence = (CharSequence) element;
        }
        appendable.append(charSequence);
    }

    /**
     * Compares byteCount bytes starting at the two offsets. The caller must make sure both ranges
     * lie inside their arrays, because no bounds are checked here.
     */
    public static final boolean rangeEquals(byte[] first, int firstOffset, byte[] second, int secondOffset, int byteCount) {
        Intrinsics.checkNotNullParameter(first, "");
        Intrinsics.checkNotNullParameter(second, "");
        for (int index = 0; index < byteCount; index++) {
            if (first[index + firstOffset] != second[index + secondOffset]) {
                return false;
            }
        }
        return true;
    }

    /**
     * OR-ing offset and byteCount is negative if either one is. Comparing size - offset with
     * byteCount avoids overflow in offset + byteCount. Example: size 10, offset 8, byteCount 3
     * throws, because only 2 bytes remain.
     */
    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    /**
     * Accepts 2 to 36, the radix range that Java's Character digit conversion supports.
     */
    public static final int checkRadix(int radix) {
        if (2 <= radix && 36 >= radix) {
            return radix;
        }
        throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new kotlin.ranges.IntRange(2, 36));
    }

    /**
     * With no pending cause, a failure while closing propagates. With a cause, the close failure
     * is attached to it as suppressed, so the original error stays the one reported. A null
     * closeable is ignored.
     */
    public static final void closeWithException(Closeable closeable, Throwable cause) throws IOException {
        if (closeable != null) {
            if (cause == null) {
                closeable.close();
                return;
            }
            try {
                closeable.close();
            } catch (Throwable closeException) {
                addSuppressedException(cause, closeException);
            }
        }
    }

    /**
     * Used as a capacity hint: a Collection gives its exact size, and any other Iterable gives the
     * caller's default.
     */
    public static final <T> int sizeOrDefault(Iterable<? extends T> iterable, int defaultSize) {
        Intrinsics.checkNotNullParameter(iterable, "$this$collectionSizeOrDefault");
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }

    /**
     * Only activities can start an activity inside their own task; any other context needs
     * FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
     */
    public static Intent createNewTaskIntent(Context context, Class cls) {
        Intent intent = new Intent(context, cls);
        if (!Activity.class.isAssignableFrom(context.getClass())) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static int logDebug(String message) {
        return Log.d("greenDAO", message);
    }

    /**
     * Both the upper-case and the lower-case forms are compared, because some characters match in
     * only one of the two case mappings.
     */
    public static final boolean charEqualsIgnoreCase(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        if (Character.toUpperCase(first) == Character.toUpperCase(second)) {
            return true;
        }
        if (Character.toLowerCase(first) == Character.toLowerCase(second)) {
            return true;
        }
        return false;
    }

    /**
     * Picks a unit band and rounds half away from zero: thousands below 999500 in magnitude,
     * millions below 999500000, billions above. Example: 1499 gives 1 and 1500 gives 2 thousands;
     * 999500 gives (999500 + 500000) / 1000000 = 1 million, not 1000 thousands. The band's suffix
     * literal is appended, and the text is passed through a format literal.
     */
    public static final String formatCompactCount(long value) {
        StringBuilder builder;
        if (value > -999500000) {
            if (value > -999500) {
                if (value <= 0L) {
                    builder = new StringBuilder();
                    builder.append((value - 500) / 1000);
                    builder.append("");
                } else if (value >= 999500) {
                    if (value < 999500000) {
                        builder = new StringBuilder();
                        builder.append((value + 500000) / 1000000);
                        builder.append("");
                    } else {
                        builder = new StringBuilder();
                        builder.append((value + 500000000) / 1000000000);
                        builder.append("");
                    }
                } else {
                    builder = new StringBuilder();
                    builder.append((value + 500) / 1000);
                    builder.append("");
                }
            } else {
                builder = new StringBuilder();
                builder.append((value - 500000) / 1000000);
                builder.append("");
            }
        } else {
            builder = new StringBuilder();
            builder.append((value - 500000000) / 1000000000);
            builder.append("");
        }
        String formatted = String.format("", Arrays.copyOf(new Object[]{builder.toString()}, 1));
        Intrinsics.checkNotNullExpressionValue(formatted, "java.lang.String.format(format, *args)");
        return formatted;
    }

    /** Hidden strings and headers: handed back as they are given (no decoding). */
    public static String decode(String text) {
        return text;
    }

    public static byte[] getHeaderBytes(String header) {
        // Encodes with the platform default charset.
        return header.getBytes();
    }

    public static String bytesToString(byte[] bytes) {
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** A temp copy of src without its first skip bytes. */
    public static File copyWithoutHeader(File src, int skip, String tempPrefix) throws IOException {
        // The fixed "tmp" start keeps the prefix at three characters or more, as
        // File.createTempFile requires, even when tempPrefix is short. The caller owns the copy
        // and must delete it.
        File copy = File.createTempFile("tmp" + tempPrefix, null);
        InputStream in = new FileInputStream(src);
        OutputStream out = new FileOutputStream(copy);
        try {
            in.skip(skip);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            // Both streams are closed in finally, so a failed copy does not leak file handles; the
            // input is closed first.
            in.close();
            out.close();
        }
        return copy;
    }

    /** The path below whichever storage root it starts with; the path itself under none. */
    public static String resolvePath(List<String> roots, String path) {
        // Roots are tried in list order, and the first one the path starts with is removed: root
        // "/storage/emulated/0" turns "/storage/emulated/0/DCIM/a.jpg" into "/DCIM/a.jpg", which
        // is the form getIgnoredPaths uses.
        for (String root : roots) {
            if (path.startsWith(root)) {
                return path.substring(root.length());
            }
        }
        return path;
    }

    public static boolean matchPath(String pattern, String name) {
        // The pattern must match the whole name, and it is compiled again on each call. A null
        // name is false.
        return name != null && Pattern.compile(pattern).matcher(name).matches();
    }

    public static boolean isPrefixMatch(String prefix, String name) {
        // An empty or null prefix is false rather than matching every name.
        return !TextUtils.isEmpty(prefix) && name != null && name.startsWith(prefix);
    }

    public static boolean containsPath(String packageName, String path) {
        // A plain substring test, so a package name that appears anywhere in the path counts.
        return path.contains(packageName);
    }

    /** The standard folders, which are left alone even when empty. */
    public static List<String> getIgnoredPaths() {
        // Entries start with "/" to match paths made relative by resolvePath. The list is
        // fixed-size.
        return Arrays.asList("/Android", "/" + Environment.DIRECTORY_DCIM, "/" + Environment.DIRECTORY_PICTURES,
                "/" + Environment.DIRECTORY_MOVIES, "/" + Environment.DIRECTORY_MUSIC, "/" + Environment.DIRECTORY_DOWNLOADS,
                "/" + Environment.DIRECTORY_DOCUMENTS, "/" + Environment.DIRECTORY_ALARMS, "/" + Environment.DIRECTORY_NOTIFICATIONS,
                "/" + Environment.DIRECTORY_PODCASTS, "/" + Environment.DIRECTORY_RINGTONES);
    }

    /** The roots of the primary and any secondary shared storage. */
    public static List<String> getStoragePaths(Context context) {
        // The primary storage root always comes first. Each app-specific external directory is cut
        // back to the part before "/Android/data/", so a secondary volume's files directory yields
        // that volume's root, and roots already listed are not added again.
        List<String> roots = new ArrayList<>();
        roots.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        for (File dir : context.getExternalFilesDirs(null)) {
            if (dir != null) {
                // index > 0 also rejects a path that starts with the marker, which would otherwise
                // give an empty root.
                int index = dir.getAbsolutePath().indexOf("/Android/data/");
                String root = index > 0 ? dir.getAbsolutePath().substring(0, index) : null;
                if (root != null && !roots.contains(root)) {
                    roots.add(root);
                }
            }
        }
        return roots;
    }

    /** The label of an installed package, or the name itself when there is none. */
    public static String getAppName(Context context, String name) {
        // An unknown package, or any other failure, returns the given name unchanged, so callers
        // always get something they can display.
        try {
            PackageManager pm = context.getPackageManager();
            return pm.getApplicationInfo(name, 0).loadLabel(pm).toString();
        } catch (Exception e) {
            return name;
        }
    }

    /**
     * The cache is looked up with the application context on each call.
     */
    public static AppLabelCache getAppLabelCache() {
        return AppLabelCache.getInstance(ApplicationBase.instance);
    }

    /** The label inside an .apk file, or null. */
    public static String getAppLabel(Context context, String apkPath) {
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, 0);
        if (info == null) {
            return null;
        }
        // The archive's paths are set on its ApplicationInfo so that loadLabel can read the label
        // from the resources inside the file rather than from an installed copy.
        info.applicationInfo.sourceDir = apkPath;
        info.applicationInfo.publicSourceDir = apkPath;
        return info.applicationInfo.loadLabel(pm).toString();
    }

    /**
     * Same rule as isPrefixMatch: an empty key matches nothing, and a null package name is false.
     */
    public static boolean matchesKey(String key, String packageName) {
        return !TextUtils.isEmpty(key) && packageName != null && packageName.startsWith(key);
    }

    /** The public download folder, whose apks are the user's own downloads. */
    public static boolean isExcludedPath(String dir) {
        // Only an exact, case-insensitive match of the Downloads folder counts; its subfolders are
        // not matched.
        return dir != null && dir.equalsIgnoreCase(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());
    }

    /** Whether dir names an installed package; loadIfEmpty fills an empty list from the device first. */
    public static boolean belongsToApp(Context context, String dir, List<String> installed, boolean loadIfEmpty) {
        // The caller's list is filled in place, so later calls reuse it instead of querying the
        // device again. Matching is a case-insensitive substring test of dir against each package
        // name.
        if (installed.isEmpty() && loadIfEmpty) {
            for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
                installed.add(info.packageName);
            }
        }
        String lower = dir.toLowerCase();
        for (String packageName : installed) {
            if (lower.contains(packageName.toLowerCase())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Keeps a SparseArray of child views in the root view's tag, so later lookups for an id skip
     * findViewById.
     */
    public static <T extends View> T findViewByIdCached(View view, int id) {
        // The per-view cache is stored as a tag under this key
        SparseArray cache = (SparseArray) view.getTag(2130706432);
        if (cache == null) {
            cache = new SparseArray<>(5);
            view.setTag(2130706432, cache);
        }
        View cachedView = (View) cache.get(id);
        // A lookup that found nothing stores null, which the next call treats as a miss again, so
        // absent ids are searched every time.
        if (cachedView == null) {
            cachedView = view.findViewById(id);
            cache.put(id, cachedView);
        }
        return (T) cachedView;
    }

    /**
     * The unchecked cast to a generic T lets any Throwable, checked ones included, be thrown
     * without being declared. The RuntimeException return type lets callers write "throw
     * sneakyThrow(t)" so that the compiler sees the branch end.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
