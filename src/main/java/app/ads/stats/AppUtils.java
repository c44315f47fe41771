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

import keep.boost.phone.optimize.clean.mobile.memory.app.ads.config.AdTypeCodes;
import app.data.entity.LockModel;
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
import common.ads.AdType;
import common.text.StringBuilderHelper;

import h.l.b.d_2;

import i.c0;
import i.e0;
import i.l0.k.h_2;
import i.r;
import i.v;
import i.z;

import j.n;
import j.o;
import j.q;
import j.s;
import j.w;
import j.x;
import j.y;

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

    public static int getShortestScreenSide() {
        Display display = ((WindowManager) ApplicationBase.instance.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        return Math.min(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    public static HashMap<String, Object> buildRequestParams(String request) {
        String defaultLanguage = "";
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("", Settings.Secure.getString(ApplicationBase.instance.getContentResolver(), Settings.Secure.ANDROID_ID));
        hashMap.put("app_id", 3);
        hashMap.put("", 1);
        hashMap.put("", Build.VERSION.RELEASE);
        TimeZone timeZone = TimeZone.getDefault();
        Object timeZoneName = timeZone;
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
        if (manufacturer != null && manufacturer.isEmpty()) {
            manufacturer = Build.BRAND;
            if (manufacturer != null && manufacturer.isEmpty()) {
                manufacturer = "";
            }
        }
        // Strip the manufacturer prefix from the model name
        int length;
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
        Objects.requireNonNull(InstallReferrerTracker.getInstance());
        hashMap.put("source", InnerCommonDataStore.getInstance().prefs.getString("", "other"));
        Objects.requireNonNull(InstallReferrerTracker.getInstance());
        hashMap.put("source2", InnerCommonDataStore.getInstance().prefs.getString("SUB_CH", ""));
        hashMap.put("install_t", LaunchTimeTracker.getFirstLaunchTime());
        hashMap.put("install_t2", InnerCommonDataStore.getInstance().prefs.getLong("FIRST_SERVER_TIME", 0L));
        String language = Locale.getDefault().toString();
        hashMap.put("lang", language != null ? language : defaultLanguage);
        hashMap.put("visit", InnerCommonDataStore.getInstance().prefs.getInt("VISIT_COUNT", 0));
        hashMap.put("req", request);
        return hashMap;
    }

    public static boolean isSameDay(long firstMillis, long secondMillis) {
        try {
            Calendar firstCalendar = Calendar.getInstance();
            Calendar secondCalendar = Calendar.getInstance();
            SimpleDateFormat firstFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            SimpleDateFormat secondFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
            String firstText = firstFormat.format(Long.valueOf(firstMillis));
            String secondText = secondFormat.format(Long.valueOf(secondMillis));
            Date firstDate = firstFormat.parse(firstText);
            Date secondDate = secondFormat.parse(secondText);
            firstCalendar.setTime(firstDate);
            secondCalendar.setTime(secondDate);
            if (firstCalendar.get(0) == secondCalendar.get(0) && firstCalendar.get(1) == secondCalendar.get(1) && firstCalendar.get(6) == secondCalendar.get(6)) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static int getOverlayWindowType() {
        int sdkInt = Build.VERSION.SDK_INT;
        int type = sdkInt < 23 || Settings.canDrawOverlays(ApplicationBase.instance) ? 2010 : 2005;
        if (sdkInt >= 26) {
            return 2038;
        }
        return type;
    }

    public static final boolean isAndroidGetsocknameError(AssertionError assertionError) {
        Logger logger = o.a;
        d_2.d(assertionError, "$this$isAndroidGetsocknameError");
        Throwable cause = assertionError.getCause();
        boolean isGetsocknameError = false;
        if (cause == null) {
            return false;
        }
        String message = assertionError.getMessage();
        if (message != null ? h.o.e_2.b(message, "getsockname failed", false, 2) : false) {
            isGetsocknameError = true;
        }
        return isGetsocknameError;
    }

    public static boolean isAppLockEnabled() {
        return InnerCommonDataStore.getInstance().prefs.getBoolean("APP_LOCK_ENABLE", true);
    }

    public static String joinToString(h.n.c_2 sequence, CharSequence separator, CharSequence prefixValue, CharSequence postfixValue, int limit, CharSequence truncatedValue, h.l.a.b transform, int mask) {
        try {
            String prefix;
            String postfix;
            String truncated;
            if ((mask & 1) != 0) {
                separator = ", ";
            }
            if ((mask & 2) != 0) {
                prefix = "";
            } else {
                prefix = null;
            }
            if ((mask & 4) != 0) {
                postfix = "";
            } else {
                postfix = null;
            }
            if ((mask & 8) != 0) {
                limit = -1;
            }
            if ((mask & 16) != 0) {
                truncated = "";
            } else {
                truncated = null;
            }
            int transformMask = mask & 32;
            d_2.d(sequence, "$this$joinToString");
            d_2.d(separator, "separator");
            d_2.d(prefix, "prefix");
            d_2.d(postfix, "postfix");
            d_2.d(truncated, "truncated");
            StringBuilder sb = new StringBuilder();
            d_2.d(sequence, "");
            d_2.d(sb, "buffer");
            d_2.d(separator, "separator");
            d_2.d(prefix, "prefix");
            d_2.d(postfix, "postfix");
            d_2.d(truncated, "truncated");
            sb.append((CharSequence) prefix);
            int count = 0;
            for (Iterator iterator = sequence.iterator(); iterator.hasNext();) {
                Object next = iterator.next();
                count++;
                if (count > 1) {
                    sb.append(separator);
                }
                if (limit >= 0 && count > limit) {
                    break;
                }
                appendElement(sb, next, null);
            }
            if (limit >= 0 && count > limit) {
                sb.append((CharSequence) truncated);
            }
            sb.append((CharSequence) postfix);
            String result = sb.toString();
            d_2.c(result, "joinTo(StringBuilder(), \u2026ed, transform).toString()");
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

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
                lockDao.f(lockModels, true);
            } catch (Exception e) {
            }
            k.a.a.c_2.b().g(new LockListChangedEvent());
        }
    }

    public static boolean isAppLockActive() {
        return !InstalledAppsManager.getInstance().lockedApps.isEmpty() && isAppLockEnabled() && hasPassword() && isAppLockAvailable();
    }

    public static i.f_2 postFormRequest(String url, Map<String, Object> params, i.g_2 callback) {
        String requestUrl = url;
        c0.a clientBuilder = new c0.a();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        d_2.d(timeUnit, "unit");
        clientBuilder.r = i.l0.c_2.b("timeout", 30L, timeUnit);
        d_2.d(timeUnit, "unit");
        clientBuilder.s = i.l0.c_2.b("timeout", 30L, timeUnit);
        c0 client = new c0(clientBuilder);

        ArrayList<String> encodedNames = new ArrayList<>();
        ArrayList<String> encodedValues = new ArrayList<>();
        for (String name : params.keySet()) {
            String value = params.get(name).toString();
            d_2.d(name, "name");
            d_2.d(value, "value");
            z.b urlCompanion = z.l;
            encodedNames.add(z.b.a(urlCompanion, name, 0, 0, "", false, false, true, false, null, 91));
            encodedValues.add(z.b.a(urlCompanion, value, 0, 0, "", false, false, true, false, null, 91));
        }
        e0.a requestBuilder = new e0.a();
        d_2.d(url, "url");
        if (h.o.e_2.v(url, "", true)) {
            StringBuilder builder = StringBuilderHelper.newBuilder("http:");
            String substring = url.substring(3);
            d_2.c(substring, "(this as java.lang.String).substring(startIndex)");
            requestUrl = builder.append(substring).toString();
        } else if (h.o.e_2.v(url, "", true)) {
            StringBuilder builder = StringBuilderHelper.newBuilder("https:");
            String substring = url.substring(4);
            d_2.c(substring, "(this as java.lang.String).substring(startIndex)");
            requestUrl = builder.append(substring).toString();
        }
        d_2.d(requestUrl, "$this$toHttpUrl");
        z.a urlBuilder = new z.a();
        i.l0.g.e_2.a existingCall = null;
        urlBuilder.d(null, requestUrl);
        requestBuilder.e(urlBuilder.a());
        v body = new v(encodedNames, encodedValues);
        d_2.d(body, "body");
        requestBuilder.c("POST", body);
        e0 request = requestBuilder.a();
        d_2.d(request, "request");
        i.l0.g.e_2 call = new i.l0.g.e_2(client, request, false);
        d_2.d(callback, "responseCallback");
        if (!call.e.compareAndSet(false, true)) {
            throw new IllegalStateException("Already Executed".toString());
        }
        h_2.a platformCompanion = h_2.c;
        call.f_3 = h_2.a_4.g("response.body().close()");
        Objects.requireNonNull(call.c);
        d_2.d(call, "call");
        r dispatcher = call.q.b;
        i.l0.g.e_2.a asyncCall = call.new a(callback);
        Objects.requireNonNull(dispatcher);
        d_2.d(asyncCall, "call");
        synchronized (dispatcher) {
            dispatcher.b.add(asyncCall);
            if (!call.s) {
                String host = asyncCall.a();
                // Share the per-host call counter with a running or queued call to the same host
                Iterator<i.l0.g.e_2.a> runningCalls = dispatcher.c.iterator();
                while (runningCalls.hasNext()) {
                    i.l0.g.e_2.a runningCall = runningCalls.next();
                    if (d_2.a(runningCall.a(), host)) {
                        existingCall = runningCall;
                        break;
                    }
                }
                if (existingCall == null) {
                    Iterator<i.l0.g.e_2.a> readyCalls = dispatcher.b.iterator();
                    while (readyCalls.hasNext()) {
                        i.l0.g.e_2.a readyCall = readyCalls.next();
                        if (d_2.a(readyCall.a(), host)) {
                            existingCall = readyCall;
                            break;
                        }
                    }
                }
                if (existingCall != null) {
                    d_2.d(existingCall, "other");
                    asyncCall.b_3 = existingCall.b_3;
                }
            }
        }
        dispatcher.b();
        return call;
    }

    public static final int binarySearchSegment(j.v segmentedString, int pos) {
        d_2.d(segmentedString, "$this$segment");
        int[] directory = segmentedString.h_3;
        int key = pos + 1;
        int segmentCount = segmentedString.g_4.length;
        d_2.d(directory, "$this$binarySearch");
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
            return index < 0 ? ~index : index;
        }
    }

    public static void saveLockSetting(String lockType, String password) {
        InnerCommonDataStore.getInstance().prefs.edit().putString("APP_LOCK_LOCK_TYPE", lockType).commit();
        InnerCommonDataStore.getInstance().prefs.edit().putString(lockType, password).commit();
    }

    public static void showOverlayToast(String message) {
        if (PermissionUtils.hasOverlayPermission()) {
            WindowManager windowManager = (WindowManager) ApplicationBase.instance.getSystemService(Context.WINDOW_SERVICE);
            ExecutorUtils.post(new OverlayToast(message, windowManager, 2400));
            return;
        }
        showFallbackToast(ApplicationBase.instance, message);
    }

    public static String computeDigestHex() {
        String input = "3" + AppConstants.appKey;
        String hex = null;
        try {
            byte[] digest = MessageDigest.getInstance("").digest(input.getBytes());
            StringBuffer stringBuffer = new StringBuffer();
            for (byte value : digest) {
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

    public static final w socketSink(Socket socket) throws IOException {
        Logger logger = o.a;
        d_2.d(socket, "");
        x timeout = new x(socket);
        OutputStream outputStream = socket.getOutputStream();
        d_2.c(outputStream, "getOutputStream()");
        q sink = new q(outputStream, timeout);
        d_2.d(sink, "sink");
        return new j.c_2(timeout, sink);
    }

    public static final void logConnectionEvent(i.l0.f.a task, i.l0.f.c_2 queue, String message) {
        i.l0.f.d_2.b runnerCompanion = i.l0.f.d_2.j;
        Logger logger = i.l0.f.d_2.i_3;
        String queueName = queue.f;
        String formatted = String.format("", Arrays.copyOf(new Object[]{message}, 1));
        d_2.c(formatted, "java.lang.String.format(format, *args)");
        logger.fine(queueName + " " + formatted + ": " + task.c);
    }

    public static final y socketSource(Socket socket) throws IOException {
        Logger logger = o.a;
        d_2.d(socket, "$this$source");
        x timeout = new x(socket);
        InputStream inputStream = socket.getInputStream();
        d_2.c(inputStream, "getInputStream()");
        n source = new n(inputStream, timeout);
        d_2.d(source, "source");
        return new j.d_2(timeout, source);
    }

    public static final void addSuppressedException(Throwable throwable, Throwable exception) {
        try {
            d_2.d(throwable, "$this$addSuppressed");
            d_2.d(exception, "exception");
            if (throwable != exception) {
                Objects.requireNonNull(h.k.b.a);
                d_2.d(throwable, "cause");
                d_2.d(exception, "exception");
                Method addSuppressedMethod = h.k.a.a_2.a;
                if (addSuppressedMethod != null) {
                    addSuppressedMethod.invoke(throwable, exception);
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final String canonicalizeHost(String host) {
        d_2.d(host, "$this$toCanonicalHost");
        int index = 0;
        boolean hasColon = h.o.e_2.b(host, ":", false, 2);
        int longestRunOffset = -1;
        if (hasColon) {
            InetAddress inetAddress;
            if (h.o.e_2.x(host, "[", false, 2) && h.o.e_2.c(host, "]", false, 2)) {
                inetAddress = parseIpv6(host, 1, host.length() - 1);
            } else {
                inetAddress = parseIpv6(host, 0, host.length());
            }
            if (inetAddress != null) {
                byte[] address = inetAddress.getAddress();
                if (address.length == 16) {
                    d_2.c(address, "address");
                    // Find the longest run of zero groups to collapse into "::"
                    int longestRunLength = 0;
                    int runEnd;
                    for (int runStart = 0; runStart < address.length; runStart = runEnd + 2) {
                        for (runEnd = runStart; runEnd < 16 && address[runEnd] == 0 && address[runEnd + 1] == 0; runEnd += 2) {
                        }
                        int runLength = runEnd - runStart;
                        if (runLength > longestRunLength && runLength >= 4) {
                            longestRunOffset = runStart;
                            longestRunLength = runLength;
                        }
                    }
                    j.e_2 buffer = new j.e_2();
                    while (index < address.length) {
                        if (index == longestRunOffset) {
                            buffer.G(58);
                            index += longestRunLength;
                            if (index == 16) {
                                buffer.G(58);
                            }
                            continue;
                        }
                        if (index > 0) {
                            buffer.G(58);
                        }
                        byte highByte = address[index];
                        byte[] emptyBytes = i.l0.c_2.a_4;
                        buffer.d((highByte & 255) << 8 | address[index + 1] & 255);
                        index += 2;
                    }
                    return buffer.y();
                }
                if (address.length != 4) {
                    throw new AssertionError("Invalid IPv6 address: '" + host + "'");
                }
                return inetAddress.getHostAddress();
            }
            return null;
        }
        try {
            String ascii = IDN.toASCII(host);
            d_2.c(ascii, "IDN.toASCII(host)");
            Locale locale = Locale.US;
            d_2.c(locale, "Locale.US");
            String lowerCase = ascii.toLowerCase(locale);
            d_2.c(lowerCase, "(this as java.lang.String).toLowerCase(locale)");
            if (lowerCase.length() == 0) {
                return null;
            }
            boolean hasInvalidChar = false;
            int length = lowerCase.length();
            for (int charIndex = 0; charIndex < length; charIndex++) {
                char ch = lowerCase.charAt(charIndex);
                if (d_2.e(ch, 31) <= 0 || d_2.e(ch, 127) >= 0 || h.o.e_2.i("", ch, 0, false, 6) != -1) {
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

    public static void removeLockedPackages(List<String> list) {
        ArrayList<LockModel> matchingModels = new ArrayList<>();
        LockModelDao lockDao = getLockDao(false);
        Objects.requireNonNull(lockDao);
        for (LockModel lockModel : (ArrayList<LockModel>) (ArrayList) new k.a.b.i.f_2<>(lockDao).a().a()) {
            if (list.contains(lockModel.packageName)) {
                matchingModels.add(lockModel);
            }
        }
        try {
            if (!matchingModels.isEmpty()) {
                getLockDao(true).d(matchingModels);
            }
            k.a.a.c_2.b().g(new LockListChangedEvent());
        } catch (Exception e) {
        }
    }

    public static final j.f_2 bufferedSink(w sink) {
        d_2.d(sink, "$this$buffer");
        return new j.r(sink);
    }

    public static final j.g_2 bufferedSource(y source) {
        d_2.d(source, "$this$buffer");
        return new s(source);
    }

    public static void hideKeyboard(Activity activity) {
        try {
            View peekDecorView = activity.getWindow().peekDecorView();
            if (peekDecorView != null) {
                ((InputMethodManager) ApplicationBase.instance.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(peekDecorView.getWindowToken(), 0);
            }
        } catch (Exception ignored) {
        }
    }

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
                if (afterColons <= limit && h.o.e_2.w(input, "::", pos, false, 4)) {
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
                    if (byteCount != 0) {
                        if (!h.o.e_2.w(input, ":", pos, false, 4)) {
                            if (h.o.e_2.w(input, ".", pos, false, 4)) {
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
                                                        if (d_2.e(ch, 48) >= 0 && d_2.e(ch, 57) <= 0) {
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
                    int hexDigit = i.l0.c_2.q(input.charAt(pos));
                    if (hexDigit == -1) {
                        break;
                    }
                    groupValue = (groupValue << 4) + hexDigit;
                }
                int groupLength = pos - groupStart;
                if (groupLength == 0 || groupLength > 4) {
                    return null;
                }
                int lowIndex = byteCount + 1;
                address[byteCount] = (byte) (groupValue >>> 8 & 255);
                byteCount = lowIndex + 1;
                address[lowIndex] = (byte) (groupValue & 255);
            }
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

    public static int dpToPx(int dp) {
        return (int) ((((float) dp) * ApplicationBase.instance.getResources().getDisplayMetrics().density) + 0.5f);
    }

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

    public static String getLockType() {
        return InnerCommonDataStore.getInstance().prefs.getString("APP_LOCK_LOCK_TYPE", "");
    }

    public static String getSettingString(String key) {
        return InnerCommonDataStore.getInstance().prefs.getString(key, "");
    }

    public static LockModelDao getLockDao(boolean writable) {
        return DaoProvider.get(ApplicationBase.instance, writable).lockDao;
    }

    public static WhiteListModelDao getWhiteListDao(boolean writable) {
        return DaoProvider.get(ApplicationBase.instance, writable).whiteListDao;
    }

    public static ArrayList<String> getLockedPackageNames() {
        ArrayList<String> packageNames = new ArrayList<>();
        LockModelDao lockDao = getLockDao(false);
        Objects.requireNonNull(lockDao);
        ArrayList lockModels = (ArrayList) new k.a.b.i.f_2<>(lockDao).a().a();
        if (!lockModels.isEmpty()) {
            for (LockModel lockModel : (ArrayList<LockModel>) lockModels) {
                packageNames.add(lockModel.packageName);
            }
        }
        return packageNames;
    }

    public static boolean isAppLockAvailable() {
        return PermissionUtils.hasOverlayPermission() && PermissionUtils.hasUsageStatsPermission();
    }

    public static boolean hasPassword() {
        return !isNullOrEmpty(getSettingString(getLockType()));
    }

    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.isEmpty();
    }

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

    public static final boolean isWhitespaceChar(char ch) {
        return Character.isWhitespace(ch) || Character.isSpaceChar(ch);
    }

    public static final <T> List<T> singletonList(T element) {
        List<T> singletonList = Collections.singletonList(element);
        d_2.c(singletonList, "java.util.Collections.singletonList(element)");
        return singletonList;
    }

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

    public static final int positiveMod(int dividend, int divisor) {
        int remainder = dividend % divisor;
        return remainder < 0 ? remainder + divisor : remainder;
    }

    public static void showFallbackToast(Context context, String message) {
        try {
            ExecutorUtils.post(new FallbackToastTask(context, message));
        } catch (Exception ignored) {
        }
    }

    public static final char singleChar(char[] chars) {
        d_2.d(chars, "$this$single");
        int length = chars.length;
        if (length == 0) {
            throw new NoSuchElementException("Array is empty.");
        } else if (length == 1) {
            return chars[0];
        } else {
            throw new IllegalArgumentException("Array has more than one element.");
        }
    }

    public static final <T> boolean addAllElements(Collection<? super T> collection, Iterable<? extends T> iterable) {
        d_2.d(collection, "$this$addAll");
        d_2.d(iterable, "elements");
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

    public static void startRotateAnimation(Activity activity, View view) {
        Animation loadAnimation = AnimationUtils.loadAnimation(activity, R.anim.rotate_anim);
        loadAnimation.setInterpolator(new LinearInterpolator());
        view.startAnimation(loadAnimation);
    }

    public static final <T> void appendElement(Appendable appendable, T element, h.l.a.b<? super T, ? extends CharSequence> transform) throws IOException {
        d_2.d(appendable, "$this$appendElement");
        CharSequence charSequence;
        if (transform != null) {
            element = (T) transform.c(element);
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

    public static final boolean rangeEquals(byte[] first, int firstOffset, byte[] second, int secondOffset, int byteCount) {
        d_2.d(first, "");
        d_2.d(second, "");
        for (int index = 0; index < byteCount; index++) {
            if (first[index + firstOffset] != second[index + secondOffset]) {
                return false;
            }
        }
        return true;
    }

    public static final void checkOffsetAndCount(long size, long offset, long byteCount) {
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount);
        }
    }

    public static final int checkRadix(int radix) {
        if (2 <= radix && 36 >= radix) {
            return radix;
        }
        throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new h.m.c_2(2, 36));
    }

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

    public static final <T> int sizeOrDefault(Iterable<? extends T> iterable, int defaultSize) {
        d_2.d(iterable, "$this$collectionSizeOrDefault");
        return iterable instanceof Collection ? ((Collection) iterable).size() : defaultSize;
    }

    public static Intent createNewTaskIntent(Context context, Class cls) {
        Intent intent = new Intent(context, cls);
        if (!Activity.class.isAssignableFrom(context.getClass())) {
            intent.addFlags(268435456);
        }
        return intent;
    }

    public static int logDebug(String message) {
        return Log.d("greenDAO", message);
    }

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
        d_2.c(formatted, "java.lang.String.format(format, *args)");
        return formatted;
    }

    public static <T extends View> T findViewByIdCached(View view, int id) {
        // The per-view cache is stored as a tag under this key
        SparseArray cache = (SparseArray) view.getTag(2130706432);
        if (cache == null) {
            cache = new SparseArray<>(5);
            view.setTag(2130706432, cache);
        }
        View cachedView = (View) cache.get(id);
        if (cachedView == null) {
            cachedView = view.findViewById(id);
            cache.put(id, cachedView);
        }
        return (T) cachedView;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
