/*
 * Static helpers for the app's ad layer. They start the Flurry, Google Mobile Ads and Audience
 * Network SDKs, build JSON signal objects that describe ad views, clicks, scroll and lock-screen
 * state, and provide precondition checks that throw with formatted messages. The JSON builders
 * share dpToPx and getLocationOnScreen, and rectToJson formats visible rectangles for both
 * getViewSignals and getAssetViewsSignals. Device helpers read packages, memory, file sizes and
 * resources through ApplicationBase.instance, so that instance must be set before they run.
 * logFlurryEvent calls initFlurry first when n1.h is still null, and the class keeps no fields of
 * its own.
 */
package app.ads.util;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.internal.zzr;

import adsdk.AdManager;
import app.telemetry.e2;
import app.telemetry.f4;
import app.telemetry.g2;
import app.telemetry.h2;
import app.telemetry.i4;
import app.telemetry.l3;
import app.telemetry.n1;
import app.telemetry.p3;
import app.telemetry.z1;
import app.ads.util.b1;
import com.google.android.gms.ads.RequestConfiguration;
import f.f.b.c.e.a.hk1;
import f.f.b.c.e.a.k0;
import f.f.b.c.e.a.lk1;
import f.f.b.c.e.a.nc1;
import f.f.b.c.e.a.nl2;
import f.f.b.c.e.a.pm2;
import f.f.b.c.e.a.qa;
import f.f.b.c.e.a.rm2;
import f.f.b.c.e.a.sk;
import f.f.b.c.e.a.sm2;
import f.f.b.c.e.a.uk1;
import f.f.b.c.e.a.um2;
import f.f.b.c.e.a.vk1;
import f.f.b.c.e.a.wk1;
import f.f.b.c.e.a.xa;
import f.f.b.c.e.a.zj2;
import f.f.b.c.e.d.v3;
import f.f.b.c.e.d.w3;
import f.f.b.c.e.d.x3;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.annotation.Nonnull;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import app.ads.stats.NoOpGlobalAdListener;
import app.ads.stats.IntervalAdShowPolicy;
import app.ads.stats.FbInitListener;
import app.ads.stats.AdMobInitListener;
import keep.boost.phone.optimize.clean.mobile.memory.app.analytics.EventParams;
import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;
import app.monitor.InnerCommonDataStore;
import app.monitor.InstalledPackages;

import org.checkerframework.checker.nullness.compatqual.NonNullDecl;
import org.checkerframework.checker.nullness.compatqual.NullableDecl;
import org.checkerframework.checker.nullness.qual.EnsuresNonNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Final class with only static members and no fields, so it is used without creating instances.
 */
public final class AdUtils {
    // Starts a Flurry session, logs a single event with one parameter and ends the session again.
    public static void logFlurryEvent(String eventName, String key, String value) {
        Context context = ApplicationBase.instance;
        // Calling this before initFlurry starts Flurry first. Failures inside the start, log and
        // end steps are only logged.
        if (n1.h == null) {
            initFlurry();
        }
        if (n1.h == null) {
            // Reached when n1.h is still null after initFlurry ran, so a start-up failure that
            // initFlurry only logged becomes an exception here instead of a silent no-op.
            throw new IllegalStateException("Flurry SDK must be initialized before starting a session");
        }
        try {
            l3.a().d(context);
        } catch (Throwable e) {
            e2.a(com.flurry.android.FlurryAgent.logTag, "", e);
        }
        // EventParams carries the single key/value pair passed by the caller, so each call logs
        // exactly one parameter.
        EventParams eventMap = new EventParams(key, value);
        try {
            i4.c().a(eventName, eventMap, false, 0);
        } catch (Throwable e) {
            e2.a(com.flurry.android.FlurryAgent.logTag, "Failed to log event: ".concat(eventName), e);
        }
        Context endContext = ApplicationBase.instance;
        // The same check is repeated before the end step, with the same message as the start step.
        if (n1.h == null) {
            throw new IllegalStateException("Flurry SDK must be initialized before starting a session");
        }
        try {
            l3 sessionManager = l3.a();
            // The end call runs while holding the monitor of the object returned by l3.a(), so it
            // is serialized with any other code that synchronizes on that object.
            synchronized (sessionManager) {
                sessionManager.f(endContext, false, false);
            }
        } catch (Throwable e) {
            e2.a(com.flurry.android.FlurryAgent.logTag, "", e);
        }
    }

    /**
     * Adds size to the running total stored under ALL_CLEAN_JUNK_CLEAN_SIZE and starts from 0 when
     * the key is absent. For example, a stored 300 plus a size of 200 writes 500.
     */
    public static void addCleanJunkSize(long size) {
        long oldSize = InnerCommonDataStore.getInstance().prefs.getLong("ALL_CLEAN_JUNK_CLEAN_SIZE", 0L);
        // commit() writes synchronously and returns only after the write, so a caller on the main
        // thread waits for the disk.
        InnerCommonDataStore.getInstance().prefs.edit().putLong("ALL_CLEAN_JUNK_CLEAN_SIZE", oldSize + size).commit();
    }

    @Deprecated
    public static long copyStream(final InputStream in, final OutputStream out, boolean close) throws IOException {
        try {
            int BUFFER_SIZE = 1024;
            final byte[] buffer = new byte[BUFFER_SIZE];
            long count = 0;
            int n;
            while (-1 != (n = in.read(buffer, 0, BUFFER_SIZE))) {
                count += n;
                out.write(buffer, 0, n);
            }
            return count;
        } finally {
            // With close set, both streams are closed even when copying threw. Close failures are
            // swallowed, so they never replace the original exception or the returned count.
            if (close) {
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (final IOException ignore) {
                    // ignore here...
                }
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (final IOException ignore) {
                    // ignore here...
                }
            }
        }
    }

    /**
     * Builds the 'frame' and 'visible_bounds' signals for view. It adds 'native_template_type'
     * only when the value read for k0.F3 is true. A null view yields an empty object.
     */
    public static JSONObject getViewSignals(Context context, View view) {
        JSONObject viewSignalJson = new JSONObject();
        if (view == null) {
            return viewSignalJson;
        }
        try {
            int[] currentLocationOnScreen = getLocationOnScreen(view);
            // Starts from the view's own measured size and is shrunk by each ViewGroup ancestor,
            // ending as the smallest width and smallest height on the path upward. For example, a
            // 500x300 view inside a 400x800 parent inside a 1080x250 ancestor gives 400x250.
            int[] currentMaximumVisibleDimensions =
                    new int[] {view.getMeasuredWidth(), view.getMeasuredHeight()};
            ViewParent ancestor = view.getParent();

            // The walk stops at the first parent that is not a ViewGroup, so only ViewGroup sizes
            // limit the maximum visible dimensions.
            while (ancestor instanceof ViewGroup) {
                ViewGroup ancestorViewGroup = (ViewGroup) ancestor;
                currentMaximumVisibleDimensions[0] =
                        Math.min(
                                ancestorViewGroup.getMeasuredWidth(), currentMaximumVisibleDimensions[0]);
                currentMaximumVisibleDimensions[1] =
                        Math.min(
                                ancestorViewGroup.getMeasuredHeight(), currentMaximumVisibleDimensions[1]);
                ancestor = ancestor.getParent();
            }

            JSONObject frameJson = new JSONObject();
            frameJson.put("width", dpToPx(context, view.getMeasuredWidth()));
            frameJson.put("height", dpToPx(context, view.getMeasuredHeight()));
            frameJson.put("x", dpToPx(context, currentLocationOnScreen[0]));
            frameJson.put("y", dpToPx(context, currentLocationOnScreen[1]));
            frameJson.put("maximum_visible_width", dpToPx(context, currentMaximumVisibleDimensions[0]));
            frameJson.put("maximum_visible_height", dpToPx(context, currentMaximumVisibleDimensions[1]));
            // Frame positions come from getLocationOnScreen and are therefore tagged 'window',
            // while sizes are the view's measured ones.
            frameJson.put("relative_to", "window");
            viewSignalJson.put("frame", frameJson);

            JSONObject visibleBounds = null;
            Rect rect = new Rect();
            // getGlobalVisibleRect returns false when no part of the view is visible. In that case
            // a zero-size box at the view's screen position is reported instead of the rectangle.
            if (view.getGlobalVisibleRect(rect)) {
                visibleBounds = rectToJson(context, rect);
            } else {
                visibleBounds = new JSONObject();
                visibleBounds.put("width", 0);
                visibleBounds.put("height", 0);
                visibleBounds.put("x", dpToPx(context, currentLocationOnScreen[0]));
                visibleBounds.put("y", dpToPx(context, currentLocationOnScreen[1]));
                visibleBounds.put("relative_to", "window");
            }
            viewSignalJson.put("visible_bounds", visibleBounds);
        } catch (Exception e) {
            f.f.b.c.a.z.a.w2("Unable to get native ad view bounding box");
        }

        // This block sits outside the try above, so the template signal can still be added when
        // the bounds could not be gathered.
        if (zj2.j.f.a(k0.F3).booleanValue()) {
            ViewParent parent = view.getParent();
            try {
                String template = "";
                if (parent != null) {
                    try {
                        // The template name is read reflectively from the direct parent. A parent
                        // without a getTemplateTypeName method leaves template unchanged, which
                        // falls to the default case.
                        template =
                                (String)
                                        parent.getClass().getMethod("getTemplateTypeName").invoke(parent);
                    } catch (NoSuchMethodException e) {
                        // ignore if parent does not have method
                    } catch (SecurityException | IllegalAccessException | InvocationTargetException e) {
                        f.f.b.c.a.z.a.c2("Cannot access method getTemplateTypeName: ", e);
                    }
                }

                // Maps the template name to a numeric code: small_template gives 1,
                // medium_template gives 2 and any other name gives 0.
                switch (template) {
                    case "small_template":
                        viewSignalJson.put("native_template_type", 1);
                        break;
                    case "medium_template":
                        viewSignalJson.put("native_template_type", 2);
                        break;
                    default:
                        viewSignalJson.put("native_template_type", 0);
                        break;
                }
            } catch (JSONException e) {
                f.f.b.c.a.z.a.c2("Could not log native template signal to JSON", e);
            }
        }

        return viewSignalJson;
    }

    /**
     * Every size and position in the JSON signals passes through here, so changing this conversion
     * changes all of them together.
     */
    public static int dpToPx(Context context, int i) {
        return zj2.j.a.f(context, i);
    }

    /**
     * Reports under 'contained_in_scroll_view' whether view sits in a scrolling container. Which
     * containers count depends on the value read for k0.o4. A null view yields an empty object.
     */
    public static JSONObject getScrollViewSignals(View view) {
        JSONObject scrollViewSignalJson = new JSONObject();
        if (view == null) {
            return scrollViewSignalJson;
        }
        boolean inScrollView = false;
        try {
            // When that value is true, any ScrollView ancestor at any depth counts.
            if (zj2.j.f.a(k0.o4).booleanValue()) {
                zzr.zzkr();
                inScrollView = false;
                ViewParent current = view.getParent();
                while (current != null) {
                    if (current instanceof ScrollView) {
                        inScrollView = true;
                        break;
                    }
                    current = current.getParent();
                }
            } else {
                // Otherwise only the nearest AdapterView ancestor decides, and only if
                // getPositionForView locates the view in it. For example, a resolved position of 3
                // counts as contained, while -1 (not found) does not.
                zzr.zzkr();
                inScrollView = false;
                ViewParent current = view.getParent();
                int indexInAdapterView = -1;
                while (current != null) {
                    if (current instanceof AdapterView) {
                        AdapterView<?> parent = (AdapterView<?>) current;
                        indexInAdapterView = parent.getPositionForView(view);
                        break;
                    }
                    current = current.getParent();
                }
                inScrollView = indexInAdapterView != -1;
            }

            // If an exception is thrown before this put, the key is left out rather than reported
            // as false.
            scrollViewSignalJson.put("contained_in_scroll_view", inScrollView);
        } catch (Exception e) {
            // ignored
        }
        return scrollViewSignalJson;
    }

    /**
     * Returns false whenever response.I is false. Otherwise, when the value for k0.p4 is true, the
     * value for k0.s4 decides directly. In the remaining case the method looks for the app's
     * package name in the ';'-separated list read for k0.q4.
     */
    public static boolean isTestDevice(Context context, nc1 response) {
        if (!response.I) {
            return false;
        }
        if (zj2.j.f.a(k0.p4).booleanValue()) {
            return zj2.j.f.a(k0.s4).booleanValue();
        }
        String testDeviceList = zj2.j.f.a(k0.q4);
        // An empty list or a null context means no match, so the result is false.
        if (!testDeviceList.isEmpty() && context != null) {
            String packageName = context.getPackageName();
            // Split the ';'-separated package list
            lk1 delimiter = new lk1(';');
            uk1 splitter = new uk1(new wk1(delimiter));
            wk1 strategy = splitter.b;
            Objects.requireNonNull(strategy);
            // results yields the strings produced from testDeviceList one at a time. Each is
            // compared for exact equality with the package name, and the first match returns true.
            hk1 results = new vk1(strategy, splitter, testDeviceList);
            while (results.hasNext()) {
                if (((String) results.next()).equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Fills each '%s' in template with the next argument in order. Extra arguments are appended in
     * brackets, and extra placeholders are left as written. For example, ('%s-%s', 1, 2, 3) gives
     * '1-2 [3]', and ('%s and %s', 1) gives '1 and %s'. A null template becomes 'null'.
     */
    public static String formatMessage(
            @NullableDecl String template, @NullableDecl Object... args) {
        String templateString = String.valueOf(template);
        // Replace every argument by its string form; a failing toString() is logged and described instead
        for (int argIndex = 0; argIndex < args.length; argIndex++) {
            Object arg = args[argIndex];
            if (arg == null) {
                arg = "null";
            } else {
                try {
                    arg = arg.toString();
                } catch (Exception e) {
                    String objectToString =
                            arg.getClass().getName() + '@' + Integer.toHexString(System.identityHashCode(arg));
                    Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING,
                            "com.google.common.base.Strings", "lenientToString",
                            "Exception during lenientFormat for " + objectToString, e);
                    // A toString() that throws is replaced by a description naming the class,
                    // identity hash and exception type, so formatting a message never fails
                    // because of one argument.
                    arg = "<" + objectToString + " threw " + e.getClass().getName() + ">";
                }
            }
            // args is rewritten in place, so the caller's array holds the string forms once this
            // loop finishes.
            args[argIndex] = arg;
        }
        // The extra 16 characters per argument only size the initial buffer; longer arguments just
        // grow the builder.
        StringBuilder builder = new StringBuilder(templateString.length() + (16 * args.length));
        int templateStart = 0;
        int i = 0;
        while (i < args.length) {
            // Placeholders are searched only in the template, resuming after each one that was
            // consumed, so '%s' text inside an argument is never expanded again.
            int placeholderStart = templateString.indexOf("%s", templateStart);
            if (placeholderStart == -1) {
                break;
            }
            builder.append(templateString.substring(templateStart, placeholderStart));
            builder.append(args[i++]);
            templateStart = placeholderStart + 2;
        }
        builder.append(templateString.substring(templateStart));

        // Arguments left over after the placeholders ran out are listed in brackets, separated by
        // ', '.
        if (i < args.length) {
            builder.append(" [").append(args[i++]);
            while (i < args.length) {
                builder.append(", ").append(args[i++]);
            }
            builder.append(']');
        }

        return builder.toString();
    }

    /**
     * Reports 'can_show_on_lock_screen' using b1.J(view) and 'is_keyguard_locked'. A null view
     * yields an empty object, and a JSON failure keeps whatever keys were already put.
     */
    public static JSONObject getLockScreenSignals(Context context, View view) {
        JSONObject lockScreenSignalJson = new JSONObject();
        if (view == null) {
            return lockScreenSignalJson;
        }
        try {
            zzr.zzkr();
            lockScreenSignalJson.put("can_show_on_lock_screen", b1.J(view));
            zzr.zzkr();
            boolean isKeyguardLocked = false;
            // A null context, or a service that is not a KeyguardManager, reports the keyguard as
            // not locked.
            if (context != null) {
                Object systemService = context.getSystemService(Context.KEYGUARD_SERVICE);
                KeyguardManager keyguardManager;
                if (systemService instanceof KeyguardManager) {
                    keyguardManager = (KeyguardManager) systemService;
                } else {
                    keyguardManager = null;
                }
                if (keyguardManager != null && keyguardManager.isKeyguardLocked()) {
                    isKeyguardLocked = true;
                }
            }
            lockScreenSignalJson.put("is_keyguard_locked", isKeyguardLocked);
        } catch (JSONException e) {
            f.f.b.c.a.z.a.w2("Unable to get lock screen information");
        }
        return lockScreenSignalJson;
    }

    // 32-bit MurmurHash3 of the UTF-8 bytes, seed 0
    public static int hashMurmur3(String data) {
        final int mixConstant1 = 0xcc9e2d51;
        final int mixConstant2 = 0x1b873593;

        int h1 = 0;

        byte[] bytes;
        try {
            // Hashing the UTF-8 bytes keeps results the same across devices with different default
            // charsets. The default charset is used only if UTF-8 is reported as unsupported.
            bytes = data.getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            bytes = data.getBytes();
        }

        // The length rounded down to a multiple of 4. For example, 10 bytes gives 8, so two full
        // blocks are mixed in the loop and 2 bytes are left for the tail.
        int aligned = bytes.length & ~3;

        for (int i = 0; i < aligned; i += 4) {
            // Each 4-byte block is read little-endian, so the first byte becomes the lowest 8 bits
            // of k1.
            int k1 =
                    ((bytes[i + 0] & 0xff)
                            | ((bytes[i + 1] & 0xff) << 8)
                            | ((bytes[i + 2] & 0xff) << 16)
                            | ((bytes[i + 3] & 0xff) << 24));

            k1 *= mixConstant1;
            k1 = (k1 << 15) | (k1 >>> 17);
            k1 *= mixConstant2;

            h1 ^= k1;
            h1 = (h1 << 13) | (h1 >>> 19);
            h1 = (h1 * 5) + 0xe6546b64;
        }

        int k1 = 0;
        // The cases fall through, so a 3-byte tail folds in all three bytes before a single mixing
        // step. A remainder of 0 skips the tail mixing entirely.
        switch (bytes.length % 4) {
            case 3:
                k1 ^= (bytes[aligned + 2] & 0xff) << 16;

            case 2:
                k1 ^= (bytes[aligned + 1] & 0xff) << 8;

            case 1:
                k1 ^= (bytes[aligned] & 0xff);
                k1 *= mixConstant1;
                k1 = (k1 << 15) | (k1 >>> 17);
                k1 *= mixConstant2;
                h1 ^= k1;
        }

        // Mixing in the byte length keeps apart inputs that differ only in trailing zero bytes.
        // The shifts and multiplies after it spread the bits across the whole result.
        h1 ^= bytes.length;
        h1 ^= h1 >>> 16;
        h1 *= 0x85ebca6b;
        h1 ^= h1 >>> 13;
        h1 *= 0xc2b2ae35;
        h1 ^= h1 >>> 16;
        return h1;
    }

    /**
     * Returns false only when the value for k0.C1 is true, the value for k0.D1 is false and
     * version is above 15299999. Every other combination accepts the version.
     */
    public static boolean isVersionSupported(int version) {
        return !((zj2.j.f.a(k0.C1).booleanValue() && !zj2.j.f.a(k0.D1).booleanValue()) && version > 15299999);
    }

    public static String nullToEmpty(@NullableDecl String string) {
        return (string == null) ? "" : string;
    }

    /**
     * Throws NullPointerException with a message built by formatMessage. For example, (null, '%s
     * is required', 'name') throws with the message 'name is required'.
     */
    @NonNullDecl
    public static <T> T checkNotNullWithMessage(
            @NonNullDecl T reference, @NullableDecl String errorMessageTemplate, @NullableDecl Object errorMessageArg) {
        if (reference == null) {
            throw new NullPointerException(formatMessage(errorMessageTemplate, errorMessageArg));
        }
        return reference;
    }

    /**
     * Stores the end point as x/y and the start point as start_x/start_y, each passed through
     * dpToPx. Returns null rather than a partial object if any value cannot be stored.
     */
    public static JSONObject getClickSignals(Context context, Point clickStartPoint, Point endPoint) {
        JSONObject clickSignals = new JSONObject();
        try {
            clickSignals.put("x", dpToPx(context, endPoint.x));
            clickSignals.put("y", dpToPx(context, endPoint.y));
            clickSignals.put("start_x", dpToPx(context, clickStartPoint.x));
            clickSignals.put("start_y", dpToPx(context, clickStartPoint.y));
            return clickSignals;
        } catch (JSONException e) {
            f.f.b.c.a.z.a.c2("Error occurred while putting signals into JSON object.", e);
            return null;
        }
    }

    /**
     * Width and height of -2 are WRAP_CONTENT. The flags passed to the constructor are replaced by
     * the value read for k0.r4, and gravity pins the window to the top-start corner.
     */
    public static WindowManager.LayoutParams createOverlayLayoutParams() {
        WindowManager.LayoutParams windowManagerLayoutParams = new WindowManager.LayoutParams(-2, -2, 0, 0, -2);
        windowManagerLayoutParams.flags = zj2.j.f.a(k0.r4).intValue();
        windowManagerLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        windowManagerLayoutParams.gravity = Gravity.START | Gravity.TOP;
        return windowManagerLayoutParams;
    }


    /**
     * A null view yields {0, 0} instead of throwing, so callers always get a two-element array to
     * subtract from.
     */
    public static int[] getLocationOnScreen(View view) {
        int[] currentViewLocationOnScreen = new int[2];
        if (view != null) {
            view.getLocationOnScreen(currentViewLocationOnScreen);
        }
        return currentViewLocationOnScreen;
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * Compares the current thread's Looper with the main one, so any other thread fails, including
     * a background thread that has its own Looper.
     */
    public static void checkMainThread(String errorMessage) {
        if (!(Looper.getMainLooper() == Looper.myLooper())) {
            throw new IllegalStateException(errorMessage);
        }
    }

    /**
     * The inverse check: only the main thread fails, and so does any other thread that runs on the
     * main Looper.
     */
    public static void checkNotMainThread(String errorMessage) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            throw new IllegalStateException(errorMessage);
        }
    }

    public static String formatFileSize(long size) {
        return Formatter.formatFileSize(ApplicationBase.instance, size);
    }

    /**
     * Returns the size in bytes of the package's installed APK file at publicSourceDir. Returns -1
     * when the package is unknown or any step throws.
     */
    public static int getPackageSize(String packageName) {
        int length = -1;
        try {
            ApplicationInfo ai = ApplicationBase.instance.getPackageManager()
                    .getPackageInfo(packageName, 0).applicationInfo;
            String appFile = ai.publicSourceDir;
            File file = new File(appFile);
            length = Integer.valueOf((int) file.length());
        } catch (Exception e) {
        }
        return length;
    }

    public static int getColor(int color) {
        return ApplicationBase.instance.getResources().getColor(color);
    }

    public static Drawable getDrawable(int id) {
        return ApplicationBase.instance.getResources().getDrawable(id);
    }

    /**
     * Returns null for a null or empty package name. When the lookup throws, the result is the
     * unknown_app string if isDefaultName is set, and null otherwise.
     */
    public static String getAppLabel(String packageName, boolean isDefaultName) {
        if (TextUtils.isEmpty(packageName)) {
            return null;
        }
        String appLabel = null;
        try {
            PackageManager pm = ApplicationBase.instance.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            if (info != null) {
                appLabel = info.loadLabel(pm).toString();
            }
        } catch (Exception e) {
            if (isDefaultName) {
                appLabel = getString(R.string.unknown_app);
            }
        }
        return appLabel;
    }

    /**
     * Returns the installed packages judged to be running, in the order InstalledPackages returns
     * them. An exception anywhere ends the scan and returns whatever was collected up to that
     * point.
     */
    public static List<PackageInfo> getRunningApps() {
        List<PackageInfo> apps = new ArrayList<>();
        try {
            // At first load all installed packages
            List<PackageInfo> packages = InstalledPackages.getInstance().loadInstalledPackages();
            ActivityManager am = (ActivityManager) ApplicationBase.instance
                    .getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();

            // Only the keys of this map are used. Each value is false and never read, so the map
            // acts as a set of uids from running processes and services.
            Map<Integer, Boolean> runningPackages = new HashMap<>();
            // Then collect the uids of running processes
            for (ActivityManager.RunningAppProcessInfo p : processes) {
                if (!runningPackages.containsKey(p.uid)) {
                    runningPackages.put(p.uid, false);
                }
            }
            // The same for services
            for (ActivityManager.RunningServiceInfo s : services) {
                if (!runningPackages.containsKey(s.uid)) {
                    runningPackages.put(s.uid, false);
                }
            }
            // Go through the list of all installed packages and keep the running ones
            for (PackageInfo pi : packages) {
                // From Android O on, each package is judged by isProcessRunning instead of by the
                // uid map built above.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (isProcessRunning(pi.packageName)) {
                        synchronized (apps) {
                            apps.add(pi);
                        }
                    }
                } else {
                    // Before Android O, a package counts as running when its uid owns any running
                    // process or service. Packages sharing a uid therefore all match together.
                    if (runningPackages.containsKey(pi.applicationInfo.uid)) {
                        synchronized (apps) {
                            apps.add(pi);
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        return apps;
    }

    public static String getString(int resId) {
        return ApplicationBase.instance.getString(resId);
    }

    /**
     * Total device RAM in bytes, taken from ActivityManager.MemoryInfo.totalMem.
     */
    public static long getTotalMemory() {
        ActivityManager am = (ActivityManager) ApplicationBase.instance.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        return mi.totalMem;
    }

    /**
     * Stores Flurry settings, registers the session listener and add-on modules, then starts the
     * agent through n1.b with the application context. logFlurryEvent calls this method whenever
     * n1.h is null.
     */
    public static void initFlurry() {
        List<com.flurry.android.FlurryModule> modules = new ArrayList<>();
        Context context = ApplicationBase.instance;

        String apiKey = "YOUR_FLURRY_API_KEY";

        com.flurry.android.FlurryAgent.agentListener = null;
        com.flurry.android.FlurryAgent.agentListener = null;
        // Registers the agent's session listener under the FlurrySessionEvent name through z1.a().
        z1.a().d("com.flurry.android.sdk.FlurrySessionEvent", com.flurry.android.FlurryAgent.sessionListener);
        e2.a = true;
        e2.b = 5;
        // Each p3.e().c call records one named setting, and all of them are stored before n1.b
        // starts the agent below.
        p3.e().c("ContinueSessionMillis", 10000L);
        p3.e().c("CaptureUncaughtExceptions", Boolean.TRUE);
        String isYahooAppResourceName = "FLURRY_IS_YAHOO_APP";
        boolean isYahooApp = false;
        // getIdentifier returns 0 when the app has no such bool resource, so isYahooApp keeps its
        // default of false.
        int isYahooAppResourceId = context.getResources().getIdentifier(isYahooAppResourceName, "bool", context.getPackageName());
        if (isYahooAppResourceId != 0) {
            isYahooApp = context.getResources().getBoolean(isYahooAppResourceId);
            e2.b(4, com.flurry.android.FlurryAgent.logTag, "Found FLURRY_IS_YAHOO_APP resource id. Value: " + isYahooApp);
        }
        if (isYahooApp) {
            p3.e().c("ProtonEnabled", Boolean.FALSE);
            p3.e().c("analyticsEnabled", Boolean.TRUE);
        }
        p3.e().c("IncludeBackgroundSessionsInMetrics", Boolean.TRUE);
        for (com.flurry.android.FlurryModule module : modules) {
            h2 addOnModule = (h2) module;
            if (addOnModule != null) {
                boolean isExist = false;
                // A module counts as already registered when g2.d holds a module with the same
                // simple class name, so only the first module of each class is added.
                for (h2 curModule : g2.d) {
                    if (curModule.getClass().getSimpleName().equals(addOnModule.getClass().getSimpleName())) {
                        isExist = true;
                        break;
                    }
                }
                if (!isExist) {
                    g2.d.add(addOnModule);
                } else {
                    new StringBuilder().append(addOnModule).append(" has been register already as addOn module");
                }
            } else {
                e2.b(5, g2.b, "Module is null, cannot register it");
            }
        }
        com.flurry.android.FlurryAgent.apiKey = apiKey;
        // Start-up runs under the FlurryAgent class lock, so concurrent calls do not interleave.
        // An already non-null n1.h is only logged, and n1.b is still called.
        synchronized (com.flurry.android.FlurryAgent.class) {
            // An empty or null key throws IllegalArgumentException before anything is started.
            if (TextUtils.isEmpty(apiKey)) {
                throw new IllegalArgumentException("API key not specified");
            }
            if (n1.h != null) {
                e2.b(5, com.flurry.android.FlurryAgent.logTag, "Flurry is already initialized");
            }
            try {
                f4.a();
                n1.b(context, apiKey);
            } catch (Throwable th) {
                e2.a(com.flurry.android.FlurryAgent.logTag, "", th);
            }
        }
    }

    /**
     * Starts Google Mobile Ads through pm2 and then replaces its request configuration. It starts
     * Audience Network if that is not yet initialized, and finally sets AdManager's context, show
     * policy and event listener.
     */
    public static void initMobileAds(Context context) {
        AdMobInitListener initListener = new AdMobInitListener();
        pm2 manager = pm2.e();
        // If manager.d is already true, the listener is only queued in a_4. If manager.e is true,
        // the listener is called at once with manager.a(). Otherwise this call sets manager.d and
        // runs the start-up below, all under the manager.b lock.
        synchronized (manager.b) {
            if (manager.d) {
                pm2.e().a_4.add(initListener);
            } else if (manager.e) {
                initListener.onInitializationComplete(manager.a());
            } else {
                manager.d = true;
                pm2.e().a_4.add(initListener);
                try {
                    if (qa.b == null) {
                        qa.b = new qa();
                    }
                    qa.b.a(context, null);
                    manager.d(context);
                    manager.c.o0(manager.new a(null));
                    manager.c.X3(new xa());
                    manager.c.initialize();
                    nl2 settingManager = manager.c;
                    sm2 initTask = new sm2(manager, context);
                    settingManager.x5(null, new f.f.b.c.c.b<>(initTask));
                    Objects.requireNonNull(manager.g);
                    Objects.requireNonNull(manager.g);
                    k0.a(context);
                    // When the value for k0.R2 is false and manager.b() does not end in '0',
                    // manager.h gets an um2, and rm2 is posted to sk.b_3 with the listener.
                    if (!zj2.j.f.a(k0.R2).booleanValue() && !manager.b().endsWith("0")) {
                        f.f.b.c.a.z.a.u2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        manager.h = new um2(manager);
                        sk.b_3.post(new rm2(manager, initListener));
                    }
                } catch (RemoteException e) {
                    f.f.b.c.a.z.a.i2("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        // The test device list is rebuilt from defaultTestDeviceIds on every call rather than
        // added to an earlier list.
        ArrayList<String> testDeviceIds = new ArrayList<>();
        List<String> defaultTestDeviceIds = Arrays.asList("");
        testDeviceIds.clear();
        if (defaultTestDeviceIds != null) {
            testDeviceIds.addAll(defaultTestDeviceIds);
        }
        RequestConfiguration requestConfiguration = new RequestConfiguration(-1, -1, null, testDeviceIds, null);
        pm2 configurationManager = pm2.e();
        Objects.requireNonNull(configurationManager);
        checkArgument(true, "Null passed to setRequestConfiguration.");
        // The new configuration replaces manager.g under the same lock that the start-up block
        // uses, so the two never overlap.
        synchronized (configurationManager.b) {
            RequestConfiguration previousConfiguration = configurationManager.g;
            configurationManager.g = requestConfiguration;
            if (configurationManager.c != null) {
                Objects.requireNonNull(previousConfiguration);
            }
        }

        // Audience Network is started only if it is not initialized yet. For debuggable builds, it
        // is switched to debug mode with a test device registered before it starts.
        if (!AudienceNetworkAds.isInitialized(context)) {
            //Display Test Ads
            if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                AdSettings.setDebugBuild(true);
                AdSettings.addTestDevice("");
                AdSettings.turnOnSDKDebugger(context);
            }

            AudienceNetworkAds
                    .buildInitSettings(context)
                    .withInitListener(new FbInitListener())
                    .initialize();
        }

        // The AdManager fields are set after every SDK start-up attempt above, whether or not
        // those attempts succeeded.
        AdManager.getInstance().context = ApplicationBase.instance;
        AdManager.getInstance().showPolicy = new IntervalAdShowPolicy();
        AdManager.getInstance().eventListener = new NoOpGlobalAdListener();
    }

    /**
     * On Android N and later, a package counts as running unless it is missing or in the stopped
     * state. Earlier versions look for the package name in the output of the ps command.
     */
    public static boolean isProcessRunning(String packageName) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                PackageManager pm = ApplicationBase.instance.getPackageManager();
                ApplicationInfo appInfo = pm.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
                // FLAG_STOPPED marks apps that were force-stopped or never launched, so they count
                // as not running. A failed lookup also yields false.
                if (appInfo == null || (appInfo.flags & ApplicationInfo.FLAG_STOPPED) > 0) {
                    return false;
                }
            } catch (Throwable t) {
                return false;
            }
        } else {
            List<Integer> procIds = new ArrayList<>();
            Process sh = null;
            DataOutputStream os = null;
            BufferedReader reader = null;
            List<String> res = new ArrayList<>();
            try {
                sh = Runtime.getRuntime().exec("ps");
                os = new DataOutputStream(sh.getOutputStream());
                reader = new BufferedReader(new InputStreamReader(sh.getInputStream()));
                os.flush();
            } catch (Throwable t) {
            } finally {
                try {
                    if (os != null) {
                        os.close();
                    }
                    String line;
                    while ((line = reader.readLine()) != null) {
                        // A line matches when it ends with the package name or names one of its
                        // ':' sub-processes, such as com.example.app:remote.
                        if (line.endsWith(packageName) || line.contains(packageName + ":")) {
                            res.add(line);
                        }
                    }
                    // Waited for after its output is read, so a long listing cannot fill the pipe.
                    sh.waitFor();
                    sh.destroy();
                } catch (Throwable t) {
                }
                try {
                    for (String line : res) {
                        // Collapses runs of whitespace and takes the second column as a pid. For
                        // example, 'u0_a5   1234 ... com.example.app' yields 1234. The first line
                        // that cannot be parsed stops parsing of the remaining lines.
                        procIds.add(Integer.valueOf(line.replaceAll("\\s+", " ").split(" ")[1]));
                    }
                } catch (Exception e) {

                }
            }
            // The package counts as running when at least one matching line was parsed into a pid.
            return procIds.size() > 0;
        }
        return true;
    }

    /**
     * Converts the event's raw screen coordinates into coordinates relative to currentView's
     * top-left corner. For example, a raw (300, 500) on a view at (100, 200) gives (200, 300).
     */
    public static Point getRelativeTouchPoint(MotionEvent event, View currentView) {
        int[] currentViewLocationOnScreen = getLocationOnScreen(currentView);
        int relativeX = (int) event.getRawX() - currentViewLocationOnScreen[0];
        int relativeY = (int) event.getRawY() - currentViewLocationOnScreen[1];
        return new Point(relativeX, relativeY);
    }

    /**
     * Returns the task unchanged if it is already a w3 or x3, so repeated calls never wrap it
     * twice. Otherwise a Serializable task is wrapped in a w3 and any other task in an x3.
     */
    public static <T> v3<T> wrapSerializable(v3<T> safeTask) {
        if (safeTask instanceof x3
                || safeTask instanceof w3) {
            return safeTask;
        } else if (safeTask instanceof Serializable) {
            return new w3<>(safeTask);
        }
        return new x3<>(safeTask);
    }

    /**
     * Unlike the window-based frame, this box is tagged 'self'. For example, Rect(10, 20, 110, 70)
     * gives a width of 100 and a height of 50 before dpToPx.
     */
    public static JSONObject rectToJson(Context context, Rect rect) throws JSONException {
        JSONObject rectJson = new JSONObject();
        rectJson.put("width", dpToPx(context, rect.right - rect.left));
        rectJson.put("height", dpToPx(context, rect.bottom - rect.top));
        rectJson.put("x", dpToPx(context, rect.left));
        rectJson.put("y", dpToPx(context, rect.top));
        rectJson.put("relative_to", "self");
        return rectJson;
    }

    /**
     * For each asset view that is still alive, records its frame and visible bounds relative to
     * adView, its text attributes if it is a TextView, and whether it is clickable. Entries are
     * keyed by asset name.
     */
    public static JSONObject getAssetViewsSignals(
            Context context,
            Map<String, WeakReference<View>> assetViews,
            Map<String, WeakReference<View>> clickableAssetViews,
            View adView) {
        JSONObject assetViewSignalsJson = new JSONObject();
        if (assetViews == null || adView == null) {
            return assetViewSignalsJson;
        }
        int[] adViewLocationOnScreen = getLocationOnScreen(adView);

        for (Map.Entry<String, WeakReference<View>> entry : assetViews.entrySet()) {
            // Views whose weak reference has already been cleared are skipped and produce no
            // entry.
            View assetView = entry.getValue().get();
            if (assetView == null) {
                continue;
            }

            int[] assetViewLocationOnScreen = getLocationOnScreen(assetView);

            JSONObject viewSignals = new JSONObject();
            JSONObject frameJson = new JSONObject();
            try {
                frameJson.put("width", dpToPx(context, assetView.getMeasuredWidth()));
                frameJson.put("height", dpToPx(context, assetView.getMeasuredHeight()));
                // Offsets are the asset's screen position minus adView's. For example, an asset at
                // (150, 400) inside an ad at (100, 300) gets x 50 and y 100 before dpToPx.
                frameJson.put("x", dpToPx(context, assetViewLocationOnScreen[0] - adViewLocationOnScreen[0])
                );
                frameJson.put("y", dpToPx(context, assetViewLocationOnScreen[1] - adViewLocationOnScreen[1])
                );
                frameJson.put("relative_to", "ad_view");
                viewSignals.put("frame", frameJson);

                JSONObject visibleBounds = null;
                Rect visibleRect = new Rect();
                // getLocalVisibleRect gives the visible part in the asset's own coordinates. When
                // nothing is visible, a zero-size box at the ad-relative position is used instead.
                if (assetView.getLocalVisibleRect(visibleRect)) {
                    visibleBounds = rectToJson(context, visibleRect);
                } else {
                    visibleBounds = new JSONObject();
                    visibleBounds.put("width", 0);
                    visibleBounds.put("height", 0);
                    visibleBounds.put(
                            "x", dpToPx(context, assetViewLocationOnScreen[0] - adViewLocationOnScreen[0]));
                    visibleBounds.put(
                            "y", dpToPx(context, assetViewLocationOnScreen[1] - adViewLocationOnScreen[1]));
                    visibleBounds.put("relative_to", "ad_view");
                }
                viewSignals.put("visible_bounds", visibleBounds);

                if (assetView instanceof TextView) {
                    TextView textView = (TextView) assetView;
                    viewSignals.put("text_color", textView.getCurrentTextColor());
                    viewSignals.put("font_size", textView.getTextSize());
                    viewSignals.put("text", textView.getText());
                }

                // is_clickable requires all three conditions: a non-null clickable map, the same
                // key present in it, and View.isClickable() on the asset.
                boolean isClickable = clickableAssetViews != null
                        && clickableAssetViews.containsKey(entry.getKey()) && assetView.isClickable();
                viewSignals.put("is_clickable", isClickable);

                assetViewSignalsJson.put(entry.getKey(), viewSignals);
            } catch (JSONException e) {
                f.f.b.c.a.z.a.w2("Unable to get asset views information");
            }
        }

        return assetViewSignalsJson;
    }

    /**
     * Wraps the click points as 'click_point' next to 'asset_id'. If getClickSignals returns null,
     * org.json's put removes that key rather than storing null, and the object is still returned.
     */
    public static JSONObject getClickSignalsWithAsset(
            String assetName, Context context, Point clickStartPoint, Point endPoint) {
        JSONObject clickSignalsJson = null;
        try {
            clickSignalsJson = new JSONObject();
            clickSignalsJson.put("click_point", getClickSignals(context, clickStartPoint, endPoint));
            clickSignalsJson.put("asset_id", assetName);
        } catch (Exception e) {
            f.f.b.c.a.z.a.c2("Error occurred while grabbing click signals.", e);
        }
        return clickSignalsJson;
    }

    /**
     * Screen width and height taken from the metrics that b1.b returns for the window manager,
     * each passed through dpToPx. Returns null if a value cannot be stored.
     */
    public static JSONObject getScreenSize(@Nonnull Context context) {
        JSONObject screenSizeJson = new JSONObject();
        zzr.zzkr();
        DisplayMetrics metrics =
                b1.b((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        try {
            screenSizeJson.put("width", dpToPx(context, metrics.widthPixels));
            screenSizeJson.put("height", dpToPx(context, metrics.heightPixels));
        } catch (JSONException e) {
            return null;
        }
        return screenSizeJson;
    }

    /**
     * Builds the message used by the position checks. A negative index is reported first, and
     * otherwise a negative size throws IllegalArgumentException. For example, (5, 3, 'start
     * index') gives 'start index (5) must not be greater than size (3)'.
     */
    public static String getIndexErrorMessage(int index, int size, @NullableDecl String desc) {
        if (index < 0) {
            return formatMessage("%s (%s) must not be negative", desc, index);
        } else if (size < 0) {
            throw new IllegalArgumentException("negative size: " + size);
        } else {
            return formatMessage("%s (%s) must not be greater than size (%s)", desc, index, size);
        }
    }

    // Splits text into words; every CJK / halfwidth-katakana character becomes a word of its own
    public static String[] splitWords(final String text, boolean numeric) {
        // A null text returns null rather than an empty array, while an empty text returns an
        // empty array.
        if (text == null) {
            return null;
        }
        final List<String> words = new ArrayList<String>();
        final char[] chars = text.toCharArray();
        final int length = text.length();
        boolean word_flag = false;
        int last_word = 0;
        int i = 0;
        while (i < length) {
            // Walks the text by code point, so a surrogate pair is treated as one character and
            // size is 1 or 2 chars.
            final int cp = Character.codePointAt(chars, i);
            int size = Character.charCount(cp);
            if (Character.isLetter(cp)) {
                final Character.UnicodeBlock of = Character.UnicodeBlock.of(cp);
                if (of == Character.UnicodeBlock.BOPOMOFO || of == Character.UnicodeBlock.BOPOMOFO_EXTENDED || of == Character.UnicodeBlock.CJK_COMPATIBILITY || of == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS || of == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS_SUPPLEMENT || of == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS || of == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A || of == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B || of == Character.UnicodeBlock.ENCLOSED_CJK_LETTERS_AND_MONTHS || of == Character.UnicodeBlock.HANGUL_JAMO || of == Character.UnicodeBlock.HANGUL_SYLLABLES || of == Character.UnicodeBlock.HIRAGANA || of == Character.UnicodeBlock.KATAKANA || of == Character.UnicodeBlock.KATAKANA_PHONETIC_EXTENSIONS || (cp >= 65382 && cp <= 65437) || (cp >= 65441 && cp <= 65500)) {
                    // A pending word ends before the CJK character, which is then added on its
                    // own. For example, 'ab漢cd' gives 'ab', '漢' and 'cd'.
                    if (word_flag) {
                        words.add(new String(chars, last_word, i - last_word));
                    }
                    words.add(new String(chars, i, size));
                    word_flag = false;
                    i += size;
                    continue;
                }
            }

            // Letters, digits and combining marks extend the current word or start a new one.
            if (Character.isLetterOrDigit(cp) || Character.getType(cp) == Character.NON_SPACING_MARK || Character.getType(cp) == Character.COMBINING_SPACING_MARK) {
                if (!word_flag) {
                    last_word = i;
                    word_flag = true;
                }
            } else if (numeric && Character.charCount(cp) == 1 && Character.toChars(cp)[0] == '\'') {
                if (!word_flag) {
                    last_word = i;
                    word_flag = true;
                }
            } else if (word_flag) {
                words.add(new String(chars, last_word, i - last_word));
                word_flag = false;
            }
            i += size;
        }
        // Flushes a word that runs up to the end of the text.
        if (word_flag) {
            words.add(new String(chars, last_word, length - last_word));
        }
        return words.toArray(new String[0]);
    }

    /**
     * Sums the element hash codes, with null elements counting as 0, which matches the
     * Set.hashCode contract. Overflow wraps around silently.
     */
    public static int hashSet(final Set<?> s) {
        int h = 0;
        final Iterator<?> i = s.iterator();
        while (i.hasNext()) {
            final Object obj = i.next();
            if (obj != null) {
                h += obj.hashCode();
            }
        }
        return h;
    }

    /**
     * Requires 0 <= start <= end <= size. The message names start if start alone is out of range,
     * then end, then the order. For example, (2, 1, 5) reports 'end index (1) must not be less
     * than start index (2)'.
     */
    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            throw new IndexOutOfBoundsException(
                    (start < 0 || start > size) ? getIndexErrorMessage(start, size, "start index")
                            : (end < 0 || end > size) ? getIndexErrorMessage(end, size, "end index")
                            : formatMessage("end index (%s) must not be less than start index (%s)", end, start)
            );
        }
    }

    /**
     * Valid element indexes run from 0 to size - 1, while checkPositionIndex also accepts size
     * itself. For example, index 3 with size 3 fails here but passes there.
     */
    public static int checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            String desc;
            if (index >= 0) {
                if (size < 0) {
                    throw new IllegalArgumentException("negative size: " + size);
                }
                desc = formatMessage("%s (%s) must be less than size (%s)", "index", index, size);
            } else {
                desc = formatMessage("%s (%s) must not be negative", "index", index);
            }
            throw new IndexOutOfBoundsException(desc);
        }
        return index;
    }

    public static int checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(getIndexErrorMessage(index, size, "index"));
        }
        return index;
    }

    /**
     * String.valueOf turns a null message into the text 'null' instead of throwing.
     */
    public static void checkArgument(boolean b, Object o) {
        if (!b) {
            throw new IllegalArgumentException(String.valueOf(o));
        }
    }

    /**
     * TextUtils.isEmpty treats null and a zero-length string alike, so both throw.
     */
    public static String requireNonEmpty(String str) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException(
                    "Given String is empty or null");
        }
        return str;
    }

    @EnsuresNonNull("#1")
    public static <T> T requireNonNullValue(T t) {
        // Delegates to Objects.requireNonNull with the fixed message 'null reference'.
        return Objects.requireNonNull(t, "null reference");
    }

    @EnsuresNonNull("#1")
    public static <T> T requireNonNullWithMessage(T t, Object o) {
        if (t == null) {
            throw new NullPointerException(String.valueOf(o));
        }

        return t;
    }

    @NonNullDecl
    public static <T> T requireNonNullNullable(
            @NonNullDecl T reference, @NullableDecl Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static void checkState(boolean b) {
        if (!b) {
            throw new IllegalStateException();
        }
    }

    public static void checkStateWithMessage(boolean b, Object o) {
        if (!b) {
            throw new IllegalStateException(String.valueOf(o));
        }
    }

    public static String requireNonEmptyWithMessage(String str, Object o) {
        if (TextUtils.isEmpty(str)) {
            throw new IllegalArgumentException(
                    String.valueOf(o));
        }
        return str;
    }

    public static void requireArgument(boolean b, @NullableDecl Object o) {
        if (!b) {
            throw new IllegalArgumentException(String.valueOf(o));
        }
    }

    /**
     * Checks identity first, so two nulls compare equal and equals is only called on a non-null a.
     */
    public static boolean areEqual(@NullableDecl Object a, @NullableDecl Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static long getProcessMemory(Context context, int pid) {
        int[] pids = {pid};
        // getTotalPss reports kilobytes, so multiplying by 1024 gives bytes. For example, 2048 kB
        // becomes 2097152.
        return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .getProcessMemoryInfo(pids)[0].getTotalPss() * 1024;
    }

    public static void openMarketPage(Context context, String pkgName) {
        try {
            if (TextUtils.isEmpty(pkgName)) {
                return;
            }
            Uri uri = Uri.parse("market://details?id=" + pkgName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.setPackage("com.android.vending");
            // NEW_TASK lets the activity start from a context that is not an activity, such as the
            // application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
        }
    }

}
