/*
 * Decides when to show one of four guide popups (battery save, install clean, uninstall clean,
 * boost) in response to EventBus events. The constructor registers for events and fills guides
 * from remote JSON config, and guides is rebuilt whenever config changes. Each trigger handler
 * records any package name and then calls showGuides. showGuides applies a first-launch delay and
 * a daily show cap, then tries the requested types in ascending guide index and shows the first
 * one the checks let through, as a view popup or an activity. Per-type counters and timestamps
 * live in InnerCommonDataStore preferences, and the daily ones are reset once per day.
 */
package app.popup;

import android.app.KeyguardManager;
import android.content.Context;
import android.util.SparseArray;

import com.google.gson.Gson;

import app.ads.config.RemoteConfigManager;
import app.ads.stats.AppUtils;
import app.bus.event.ConfigUpdatedEvent;
import event.DismissEvent;
import app.data.event.IgnoredEvent;
import event.NamedEvent;
import app.model.event.UserPresentEvent;
import event.ScreenInfo;
import app.model.event.ScreenOnEvent;
import app.monitor.InnerCommonDataStore;
import app.monitor.LaunchTimeTracker;
import app.util.BoostStatus;
import app.util.PermissionUtils;

import app.ads.util.AdUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;
import keep.boost.phone.optimize.clean.mobile.memory.app.ot.BatterySaveAty;
import keep.boost.phone.optimize.clean.mobile.memory.app.ot.BoostAty;
import keep.boost.phone.optimize.clean.mobile.memory.app.ot.GuideData;
import keep.boost.phone.optimize.clean.mobile.memory.app.ot.InstallCleanAty;
import keep.boost.phone.optimize.clean.mobile.memory.app.ot.UnInstallCleanAty;

import org.greenrobot.eventbus.ThreadMode;

public class GuideManager {
    /**
     * Guide settings keyed by their type string, as parsed by reloadGuides; showGuides, getGuide
     * and the enable checks all read from it.
     */
    public HashMap<String, GuideData> guides = new HashMap<>();
    /**
     * Types whose popups get a DismissEvent when a different type is shown and
     * EXS_CLOSE_PRE_CONTROL is true.
     */
    public HashSet<String> activeTypes = new HashSet<>();
    /**
     * Package from the latest ScreenInfo event; the install-clean branch needs it to be non-empty
     * and not this app's own package.
     */
    public String installPackage = "";
    /**
     * Package from the latest NamedEvent; the uninstall-clean branch needs it to be non-empty.
     */
    public String uninstallPackage = "";
    public static GuideManager instance;

    /**
     * Registers with the default EventBus at most once and loads guides at once, so getInstance
     * returns a manager that already holds the current config.
     */
    public GuideManager() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        reloadGuides();
    }

    public void onPopupShown() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void OnEvBus(IgnoredEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void OnEvBus(NamedEvent event) {
        // an update removes the old version first: that is no uninstall
        if (event.replacing) {
            return;
        }
        String packageName = event.packageName;
        // Stored before showGuides so the uninstall-clean branch, and the popup it shows, use this
        // package.
        this.uninstallPackage = packageName;
        showGuides("TYPE_UNINSTALL_CLEAN");
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void OnEvBus(ScreenInfo event) {
        // an update is no fresh install
        if (event.replacing) {
            return;
        }
        String packageName = event.packageName;
        this.installPackage = packageName;
        showGuides("TYPE_INSTALL_CLEAN");
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void OnEvBus(ConfigUpdatedEvent event) {
        // Rebuilds guides from the latest remote value; any type missing from the new list can no
        // longer show.
        reloadGuides();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void OnEvBus(UserPresentEvent event) {
        // showGuides tries these two in their configured index order, not in argument order.
        showGuides("TYPE_BATTERY_SAVE", "TYPE_BOOST");
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void OnEvBus(ScreenOnEvent event) {
        boolean isScreenLocked = true;
        // The flag stays locked only if the keyguard query succeeds and reports restricted input;
        // a failed lookup counts as unlocked, so popups can still show.
        try {
            KeyguardManager keyguardManager = (KeyguardManager) ApplicationBase.instance.getSystemService(Context.KEYGUARD_SERVICE);
            isScreenLocked = keyguardManager.inKeyguardRestrictedInputMode();
        } catch (Exception e) {
            isScreenLocked = false;
        }
        if (!isScreenLocked) {
            showGuides("TYPE_BATTERY_SAVE", "TYPE_BOOST");
        }
    }

    /**
     * Returns true when a guide must not show. The checks run in this order: missing data,
     * disabled, today's count has reached maxShowCount, less than timeInterval minutes since
     * EX_LAST_SHOW_TIME, current hour outside starttime..endtime inclusive, and last a random
     * roll.
     */
    public boolean isSuppressed(GuideData guideData) {
        long millis = System.currentTimeMillis();
        long millisFirst = InnerCommonDataStore.getInstance().prefs.getLong("EX_LAST_SHOW_TIME", 0L);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Field 11 is Calendar.HOUR_OF_DAY, so i runs from 0 to 23.
        int i = calendar.get(11);
        if (guideData == null) {
            return true;
        }
        if (!guideData.enable) {
            return true;
        }
        if (guideData.maxShowCount <= getInstance().countShow(guideData.type, true)) {
            return true;
        }
        // timeInterval is in minutes. With 30, the limit is 1,800,000 ms, so a last show 20
        // minutes ago still suppresses.
        if (((long) guideData.timeInterval) * 60000 > millis - millisFirst) {
            return true;
        }
        int i2 = guideData.starttime;
        // With starttime 8 and endtime 22, hour 23 is suppressed. The roll is a whole number from
        // 0 to 99, and the guide shows when popRate is at least the roll: popRate 30 passes rolls
        // 0 to 30, about 31 times in 100, and 100 or more always passes.
        return !(i2 <= i && guideData.endtime >= i) || guideData.popRate < ((long) ((Math.random() * 100.0d)));
    }

    /**
     * Maps a type to its daily counter key. With isRead true it only returns the stored count;
     * otherwise it increments, commits and returns the new value, so a stored 2 becomes 3.
     */
    public long countShow(String type, boolean isRead) {
        String str2 = "";
        if (type.equals("TYPE_BATTERY_SAVE")) {
            str2 = "EX_COUNT_BATTERY_SAVE";
        } else if (type.equals("TYPE_INSTALL_CLEAN")) {
            str2 = "EX_COUNT_INSTALL_CLEAN";
        } else if (type.equals("TYPE_UNINSTALL_CLEAN")) {
            str2 = "EX_COUNT_UNINSTALL_CLEAN";
        } else if (type.equals("TYPE_BOOST")) {
            str2 = "EX_COUNT_BOOST"; 
        }
        int i = InnerCommonDataStore.getInstance().prefs.getInt(str2, 0);
        if (isRead) {
            return i;
        }
        i++;
        InnerCommonDataStore.getInstance().prefs.edit().putInt(str2, i).commit();
        return i;
    }

    /**
     * Same mapping for last-show timestamps. With z true it reads the stored time, or 0 if none
     * was written; with z false it stores the current time and returns it.
     */
    public long lastShowTime(String str, boolean z) {
        String str2 = "";
        if (str.equals("TYPE_BATTERY_SAVE")) {
            str2 = "EX_LAST_TIME_BATTERY_SAVE";
        } else if (str.equals("TYPE_INSTALL_CLEAN")) {
            str2 = "EX_LAST_TIME_INSTALL_CLEAN";
        } else if (str.equals("TYPE_UNINSTALL_CLEAN")) {
            str2 = "EX_LAST_TIME_UNINSTALL_CLEAN";
        } else if (str.equals("TYPE_BOOST")) {
            str2 = "EX_LAST_TIME_BOOST"; 
        }
        if (z) {
            return InnerCommonDataStore.getInstance().prefs.getLong(str2, 0L);
        }
        long currentTimeMillis = System.currentTimeMillis();
        InnerCommonDataStore.getInstance().prefs.edit().putLong(str2, currentTimeMillis).commit();
        return currentTimeMillis;
    }

    /**
     * A stored user switch wins once written; until then the result is the loaded guide's enable
     * flag.
     */
    public boolean isBatterySaveEnabled() {
        boolean defaultVal = InnerCommonDataStore.getInstance().prefs.contains("EX_SWITCH_ENABLE_BATTERY_SAVE") ? false : getInstance().getGuide("TYPE_BATTERY_SAVE").enable;
        return InnerCommonDataStore.getInstance().prefs.getBoolean("EX_SWITCH_ENABLE_BATTERY_SAVE", defaultVal);
    }

    /**
     * Same rule as isBatterySaveEnabled, for the boost switch.
     */
    public boolean isBoostEnabled() {
        boolean defaultVal = InnerCommonDataStore.getInstance().prefs.contains("EX_SWITCH_ENABLE_BOOST") ? false : getInstance().getGuide("TYPE_BOOST").enable;
        return InnerCommonDataStore.getInstance().prefs.getBoolean("EX_SWITCH_ENABLE_BOOST", defaultVal);
    }

    public boolean isInstallCleanEnabled() {
        boolean defaultVal = InnerCommonDataStore.getInstance().prefs.contains("EX_SWITCH_ENABLE_INSTALL_CLEAN") ? false : getInstance().getGuide("TYPE_INSTALL_CLEAN").enable;
        return InnerCommonDataStore.getInstance().prefs.getBoolean("EX_SWITCH_ENABLE_INSTALL_CLEAN", defaultVal);
    }

    public boolean isUninstallCleanEnabled() {
        boolean defaultVal = InnerCommonDataStore.getInstance().prefs.contains("EX_SWITCH_ENABLE_UNINSTALL_CLEAN") ? false : getInstance().getGuide("TYPE_UNINSTALL_CLEAN").enable;
        return InnerCommonDataStore.getInstance().prefs.getBoolean("EX_SWITCH_ENABLE_UNINSTALL_CLEAN", defaultVal);
    }

    /**
     * Parses EXS_SORT_LIST, a JSON array of GuideData, from remote config, falling back to
     * PopupConfigDefaults. A parse failure leaves the list empty, and guides is cleared anyway, so
     * nothing can show until valid config arrives. When two entries share a type, the later one
     * replaces the earlier.
     */
    public final void reloadGuides() {
        String strValue = RemoteConfigManager.getInstance().getValue("EXS_SORT_LIST", String.class, PopupConfigDefaults.getInstance().stringDefaults.get("EXS_SORT_LIST"));
        ArrayList<GuideData> guideItems = new ArrayList<>();
        try {
            guideItems.addAll((List) new Gson().fromJson(strValue, new TypeToken<ArrayList<GuideData>>() {
            }.getType()));
        } catch (Exception e) {
        }
        guides.clear();
        for (int i = 0; i < guideItems.size(); i++) {
            GuideData guideData = guideItems.get(i);
            guides.put(guideData.type, guideData);
        }
    }


    /**
     * Shows at most one popup out of typeList: a global gate comes first, then the loop tries the
     * types in ascending GuideData.index and stops at the first one shown.
     */
    public void showGuides(String... typeList) {
        boolean canShow = false;
        long timeSinceFirst = System.currentTimeMillis() - LaunchTimeTracker.getFirstLaunchTime();
        // EX_SERVER_DELAY is in hours: 24 gives 86,400,000 ms, so nothing shows during the first
        // day after first launch.
        long delayDuration = ((long) PopupConfigDefaults.getInstance().getIntConfig("EX_SERVER_DELAY").intValue()) * 3600000;
        if (timeSinceFirst >= delayDuration) {
            long lastFlurryTime = InnerCommonDataStore.getInstance().prefs.getLong("EX_LAST_FLURRY_TIME", 0L);
            // First call on a new day: stamps the day, logs the previous EX_SHOW_COUNT unless no
            // day was stamped before, and zeroes all daily counters so maxShowCount and
            // EXS_MAX_COUNT start fresh.
            if (!AppUtils.isToday(lastFlurryTime)) {
                InnerCommonDataStore.getInstance().prefs.edit().putLong("EX_LAST_FLURRY_TIME", System.currentTimeMillis()).commit();
                if (lastFlurryTime != 0) {
                    AdUtils.logFlurryEvent("pop_info", "daily_count", "" + InnerCommonDataStore.getInstance().prefs.getInt("EX_SHOW_COUNT", 0));
                }
                InnerCommonDataStore.getInstance().prefs.edit().putInt("EX_SHOW_COUNT", 0).commit();
                InnerCommonDataStore.getInstance().prefs.edit().putInt("EX_COUNT_BATTERY_SAVE", 0).commit();
                InnerCommonDataStore.getInstance().prefs.edit().putInt("EX_COUNT_INSTALL_CLEAN", 0).commit();
                InnerCommonDataStore.getInstance().prefs.edit().putInt("EX_COUNT_UNINSTALL_CLEAN", 0).commit();
                InnerCommonDataStore.getInstance().prefs.edit().putInt("EX_COUNT_BOOST", 0).commit();
                InnerCommonDataStore.getInstance().prefs.edit().putInt("EX_SHOW_BATTERY_SAVE", 0).commit();
                InnerCommonDataStore.getInstance().prefs.edit().putInt("EX_SHOW_INSTALL_CLEAN", 0).commit();
                InnerCommonDataStore.getInstance().prefs.edit().putInt("EX_SHOW_UNINSTALL_CLEAN", 0).commit();
                InnerCommonDataStore.getInstance().prefs.edit().putInt("EX_SHOW_BOOST", 0).commit();
            }
            // Global daily cap across all types: with EXS_MAX_COUNT 3, a stored EX_SHOW_COUNT of 3
            // blocks every type.
            if (PopupConfigDefaults.getInstance().getIntConfig("EXS_MAX_COUNT").intValue() > InnerCommonDataStore.getInstance().prefs.getInt("EX_SHOW_COUNT", 0)) {
                canShow = true;
            }
        }
        if (!canShow) {
            return;
        }
        // Orders the requested types by their configured index. A type with no loaded guide is
        // dropped, and when two types share an index only the later one in typeList is kept.
        SparseArray<String> sortedTypes = new SparseArray<>();
        for (int i = 0; i < typeList.length; i++) {
            String str = typeList[i];
            if (guides.get(str) != null) {
                sortedTypes.put(guides.get(str).index, str);
            }
        }
        String showedType = "NONE";
        boolean isFirstShow = true;
        // Only indices 0 to guides.size() - 1 are visited, so with four loaded guides a type at
        // index 5 is never tried.
        for (int i = 0; i < guides.size(); i++) {
            String str = sortedTypes.get(i);
            if (str != null) {
                if (str.equals("TYPE_BATTERY_SAVE")) {
                    try {
                        // creates the popup on first use
                        BatterySavePopup.getInstance();
                        GuideData guide = guides.get("TYPE_BATTERY_SAVE");
                        // True here means blocked. Besides isSuppressed and the user switch,
                        // battery save needs the device to be charging and at least
                        // EXS_BATTERY_SAVE_TIME_INTERVAL minutes since the time lastShowTime reads
                        // for this type.
                        isFirstShow = (getInstance().isSuppressed(guide) || !getInstance().isBatterySaveEnabled() || !BoostStatus.isCharging() || (System.currentTimeMillis() - getInstance().lastShowTime("TYPE_BATTERY_SAVE", true)) < ((long) PopupConfigDefaults.getInstance().getIntConfig("EXS_BATTERY_SAVE_TIME_INTERVAL").intValue()) * 60000);
                        if (!isFirstShow) {
                            // The popup gets a clone rather than the entry in guides. When
                            // shouldUseActivity returns true the view popup is shown; otherwise an
                            // activity is started.
                            GuideData clone = (GuideData) guides.get("TYPE_BATTERY_SAVE").clone();
                            if (shouldUseActivity()) {
                                BatterySavePopup.getInstance().show(clone);
                            } else {
                                BasePopupActivity.start(BatterySaveAty.class, clone);
                            }
                            showedType = "TYPE_BATTERY_SAVE";
                            onPopupShown();
                            // break ends the search, so no later type is tried once one is shown.
                            break;
                        }
                    } catch (Exception e) {
                    }
                } else if (str.equals("TYPE_INSTALL_CLEAN")) {
                    try {
                        // Needs a recorded package, and skips installs of this app itself.
                        if (!AppUtils.isNullOrEmpty(installPackage) && !installPackage.equals(ApplicationBase.instance.getPackageName())) {
                            // creates the popup on first use
                            InstallCleanPopup.getInstance();
                            GuideData guide2 = guides.get("TYPE_INSTALL_CLEAN");
                            if (!(getInstance().isSuppressed(guide2) || !getInstance().isInstallCleanEnabled())) {
                                GuideData clone = (GuideData) guides.get("TYPE_INSTALL_CLEAN").clone();
                                if (shouldUseActivity()) {
                                    InstallCleanPopup installCleanPopup = InstallCleanPopup.getInstance();
                                    // packageName is set before show so the popup's views describe
                                    // the installed app.
                                    installCleanPopup.packageName = installPackage;
                                    installCleanPopup.show(clone);
                                } else {
                                    InstallCleanAty.startGuideActivity(InstallCleanAty.class, clone, installPackage);
                                }
                                showedType = "TYPE_INSTALL_CLEAN";
                                onPopupShown();
                                break;
                            }
                        }
                    } catch (CloneNotSupportedException e2) {
                    }
                } else if (str.equals("TYPE_UNINSTALL_CLEAN")) {
                    try {
                        if (!AppUtils.isNullOrEmpty(uninstallPackage)) {
                            // creates the popup on first use
                            UninstallCleanPopup.getInstance();
                            GuideData guide3 = guides.get("TYPE_UNINSTALL_CLEAN");
                            if (!(getInstance().isSuppressed(guide3) || !getInstance().isUninstallCleanEnabled())) {
                                GuideData clone = (GuideData) guides.get("TYPE_UNINSTALL_CLEAN").clone();
                                if (shouldUseActivity()) {
                                    UninstallCleanPopup uninstallCleanPopup = UninstallCleanPopup.getInstance();
                                    uninstallCleanPopup.packageName = uninstallPackage;
                                    uninstallCleanPopup.show(clone);
                                } else {
                                    UnInstallCleanAty.startGuideActivity(UnInstallCleanAty.class, clone, uninstallPackage);
                                }
                                showedType = "TYPE_UNINSTALL_CLEAN";
                                onPopupShown();
                                break;
                            }
                        }
                    } catch (CloneNotSupportedException e3) {
                    }
                } else if (str.equals("TYPE_BOOST")) {
                    try {
                        // creates the popup on first use
                        BoostPopup.getInstance();
                        GuideData guide4 = guides.get("TYPE_BOOST");
                        // Boost also needs BoostStatus.isBoostNeeded and EXS_BOOST_TIME_INTERVAL
                        // minutes since the last boost show.
                        isFirstShow = (getInstance().isSuppressed(guide4) || !getInstance().isBoostEnabled() || !BoostStatus.isBoostNeeded() || (System.currentTimeMillis() - getInstance().lastShowTime("TYPE_BOOST", true)) < ((long) PopupConfigDefaults.getInstance().getIntConfig("EXS_BOOST_TIME_INTERVAL").intValue()) * 60000);
                        if (!isFirstShow) {
                            GuideData clone = (GuideData) guides.get("TYPE_BOOST").clone();
                            if (shouldUseActivity()) {
                                BoostPopup.getInstance().show(clone);
                            } else {
                                BasePopupActivity.start(BoostAty.class, clone);
                            }
                            showedType = "TYPE_BOOST";
                            onPopupShown();
                            break;
                        }
                    } catch (CloneNotSupportedException e4) {
                    }
                } else {
                    continue;
                }
            }
        }
        // showedType only ever holds string literals, so the identity check against "NONE" tells
        // whether a popup was shown. When EXS_CLOSE_PRE_CONTROL is true, every other type in
        // activeTypes is then sent a DismissEvent.
        if (showedType != "NONE" && (RemoteConfigManager.getInstance().getValue("EXS_CLOSE_PRE_CONTROL", Boolean.class, String.valueOf(PopupConfigDefaults.getInstance().boolDefaults.get("EXS_CLOSE_PRE_CONTROL"))).booleanValue())) {
            Iterator<String> it = activeTypes.iterator();
            while (it.hasNext()) {
                String type1 = it.next();
                if (!type1.equals(showedType)) {
                    EventBus.getDefault().post(new DismissEvent(type1));
                }
            }
        }
    }

    /**
     * Lazy singleton; the first call also registers with EventBus and loads guides through the
     * constructor.
     */
    public static GuideManager getInstance() {
        if (instance == null) {
            synchronized (GuideManager.class) {
                if (instance == null) {
                    instance = new GuideManager();
                }
            }
        }
        return instance;
    }

    /**
     * True only when EXS_ATY_OR_VIEW is not 1 and PermissionUtils.hasOverlayPermission holds. The default
     * of 0 therefore depends only on the permission.
     */
    public boolean shouldUseActivity() {
        boolean disableActivityMode;
        int mode = PopupConfigDefaults.getInstance().getIntConfig("EXS_ATY_OR_VIEW");
        boolean hasPermission = PermissionUtils.hasOverlayPermission();
        if (mode == 1) {
            disableActivityMode = false;
        } else {
            disableActivityMode = true;
        }
        if (!disableActivityMode || !hasPermission) {
            return false;
        }
        return true;
    }

    /**
     * Logs the whole seconds between showTime and now, under the type's event name with key acts
     * plus "_staytime". A boost popup shown 12,500 ms ago logs 12 as pop_boost /
     * boost_normal_staytime. Install and uninstall keep the event name charging_done, and unknown
     * types log with empty names.
     */
    public void reportStayTime(String type, long showTime) {
        String name = type;
        String eventType = "charging_done";
        String acts;
        if (name.equals("TYPE_INSTALL_CLEAN")) {
            acts = "clean_install";
        } else if (name.equals("TYPE_UNINSTALL_CLEAN")) {
            acts = "clean_uninstall";
        } else if (name.equals("TYPE_BOOST")) {
            eventType = "pop_boost";
            acts = "boost_normal";
        } else if (name.equals("TYPE_BATTERY_SAVE")) {
            eventType = "pop_battery_save";
            acts = "battery_save";
        } else {
            acts = "";
            eventType = "";
        }

        int stayTime = (int) ((System.currentTimeMillis() - showTime) / 1000);
        AdUtils.logFlurryEvent(eventType, acts + "_staytime", "" + stayTime);
    }

    /**
     * Uses the same type mapping as reportStayTime but logs str under the plain acts key.
     */
    public void reportEvent(String type, String str) {
        String name = type;
        String eventType = "charging_done";
        String acts = "";
        if (name.equals("TYPE_INSTALL_CLEAN")) {
            acts = "clean_install";
        } else if (name.equals("TYPE_UNINSTALL_CLEAN")) {
            acts = "clean_uninstall";
        } else if (name.equals("TYPE_BOOST")) {
            eventType = "pop_boost";
            acts = "boost_normal";
        } else if (name.equals("TYPE_BATTERY_SAVE")) {
            eventType = "pop_battery_save";
            acts = "battery_save";
        } else {
            eventType = "";
        }
        AdUtils.logFlurryEvent(eventType, acts, str);
    }

    /**
     * Returns a clone of the stored guide, or null when the type is not loaded or cloning fails,
     * since both throw inside the try.
     */
    public GuideData getGuide(String type) {
        try {
            return (GuideData) guides.get(type).clone();
        } catch (Exception e) {
            return null;
        }
    }
}
