/*
 * Walks shared storage for scan mode 1 and reports finds through submitPath and submitJunk. run
 * parses APKs from scanPaths and the rule folders under ConfigIndex's lock, then starts the shared
 * MediaScanner with a ScanResultHandler. After that it checks the residualMap folders, the custom
 * paths from preferences, a set of fixed folders, the data folders and the buildResidualTable
 * folders. stage and notifyResult decide when the end is posted, and stopped is polled in the
 * loops so a stop ends most passes early.
 */
package app.junk;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import androidx.collection.ArrayMap;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;

import org.json.JSONArray;

import app.cache.AppLabelCache;
import app.cache.CleanManager;
import app.ads.stats.AppUtils;
import app.executor.ExecutorUtils;
import app.junk.model.JunkItem;
import app.junk.model.StringPair;
import app.text.StrBuild;

/**
 * Scan mode 1: APK files in the rules' folders and in the media store (type 1), cache folders
 * named by the rules' signatures, unused game caches (type 10), folders of known apps that are no
 * longer installed (type 5) and the user's custom scan paths (type 2, level 41). It reports its end
 * once both its own walk and the media scan, or the 10 s timer standing in for it, are done.
 */
public class ApkAndResidualScanner extends AbstractJunkScanner {

    /**
     * Polled in the loops. Once it is true the walks return early, though run still reaches its
     * end and sets bit 2.
     */
    public AtomicBoolean stopped = new AtomicBoolean(false);
    /**
     * Paths checked first in run; each must exist and end with the decoded suffix to be parsed.
     */
    public Set<String> scanPaths = new HashSet<>();
    /**
     * Relative folder key to the StringPair that scanCacheDir receives when that folder exists
     * under a root.
     */
    public Map<String, StringPair> residualMap = new HashMap<>();
    /**
     * Result set of the current step; several steps replace it with a new set before filling it,
     * then hand the filled set to a JunkItem or to scanCacheDir.
     */
    public Set<String> foundPaths = new HashSet<>();
    public Set<String> extraDirs = new HashSet<>();
    /**
     * Lower-cased absolute paths of APKs already parsed by this scanner, so each file is parsed
     * once.
     */
    public ConcurrentHashMap<String, Integer> scannedFiles;
    /**
     * Starts at 0; run ORs in 2 at the end of its walk and the delayed task ORs in 1, so the value
     * only grows: 0, then 2, then 3.
     */
    public int stage;
    /**
     * Sum of the sizes of the custom paths that exist; loadConfigFromPrefs resets it and reports
     * it as the size of its one item.
     */
    public long totalSize;

    /**
     * Parses one APK through a platform parser reached by reflection and, when a label is found,
     * reports a JunkItem with the package, label, file size and whether the installed version is
     * at least the file's.
     */
    public void scanApkFile(File file, boolean notInstalled) {
        // Files under 51,200 bytes (50 × 1024) are skipped before parsing.
        if (file != null && file.exists() && file.length() < 50 * 1024) {
            return;
        }
        // Keyed by the lower-cased absolute path, so a file reached twice in one run, through
        // scanPaths and through a rule folder, is parsed once.
        if (scannedFiles.containsKey(file.getAbsolutePath().toLowerCase())) {
            return;
        }
        scannedFiles.put(file.getAbsolutePath().toLowerCase(), 1);

        Context context = this.context;
        String packageSourceDir = file.getAbsolutePath();
        int separatorIndex = packageSourceDir.lastIndexOf("/");
        // Parent folder, or the whole path when it has no slash: /storage/x/Download/a.apk gives
        // /storage/x/Download. It is used as the resource path on SDK 19 to 21.
        String resPath = separatorIndex < 0 ? packageSourceDir : packageSourceDir.substring(0, separatorIndex);
        // Parser class name, decoded at run time; failing to load it leaves apkInfo null and the
        // file unreported.
        String className = AppUtils.decode("");

        JunkUtils.ApkInfo apkInfo = null;
        parse:
        {
            Object[] arguments;
            Object parser;
            Method method;
            try {
                Class<?> cls = Class.forName(className);
                Class[] parameterTypes;
                // SDK 19 to 21 build the parser from the path and call the parse method with file,
                // resource path, default metrics and 1; all other versions use a no-arg
                // constructor and pass file and 0.
                switch (Build.VERSION.SDK_INT) {
                    case 19:
                    case 20:
                    case 21: {
                        parameterTypes = new Class[]{File.class, String.class, DisplayMetrics.class, int.class};
                        DisplayMetrics dm = new DisplayMetrics();
                        dm.setToDefaults();
                        arguments = new Object[]{new File(packageSourceDir), resPath, dm, 1};
                        parser = cls.getConstructor(String.class).newInstance(packageSourceDir);
                        break;
                    }
                    default:
                        parameterTypes = new Class[]{File.class, int.class};
                        arguments = new Object[]{new File(packageSourceDir), 0};
                        parser = cls.getConstructor().newInstance();
                        break;
                }
                method = cls.getDeclaredMethod(AppUtils.decode(""), parameterTypes);
                if (method == null || parser == null) {
                    break parse;
                }
                // Created only after class, constructor and method were all found; any throw
                // before this leaves apkInfo null.
                apkInfo = new JunkUtils.ApkInfo();
            } catch (Throwable th) {
                break parse;
            }
            try {
                // Fields are read in order: package name, label, version name, version code. A
                // throw partway keeps what was set before it, and the label check below decides.
                Object object = method.invoke(parser, arguments);
                apkInfo.packageName = ((ApplicationInfo) object.getClass().getDeclaredField(AppUtils.decode("")).get(object)).packageName;
                // The label comes from the file path through AppUtils, not from the parse result.
                apkInfo.label = AppUtils.getAppLabel(context, packageSourceDir);
                apkInfo.versionName = (String) object.getClass().getDeclaredField(AppUtils.decode("")).get(object);
                apkInfo.versionCode = (Integer) object.getClass().getDeclaredField(AppUtils.decode("")).get(object);
            } catch (Throwable th) {
            }
        }

        // Reported only with a non-empty label that differs from the package name; a label that
        // came back equal to the package name is dropped.
        if (apkInfo != null && !TextUtils.isEmpty(apkInfo.label) && !apkInfo.label.equals(apkInfo.packageName)) {
            Context appContext = this.context;
            String packageName = apkInfo.packageName;
            boolean empty = TextUtils.isEmpty(packageName);
            // Stays -1 when the package name is empty or the package is not installed.
            int packageVersionCode = -1;
            if (!empty) {
                try {
                    PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(packageName, PackageManager.GET_CONFIGURATIONS);
                    if (packageInfo != null) {
                        packageVersionCode = packageInfo.versionCode;
                    }
                } catch (PackageManager.NameNotFoundException e) {
                }
            }
            // The fourth argument is true when the installed versionCode is at least the file's:
            // installed 120 and file 100 give true; not installed gives -1 >= 100, which is false.
            JunkItem item = new JunkItem(apkInfo.packageName, apkInfo.label, file.length(),
                    packageVersionCode >= apkInfo.versionCode, file.getPath(), file.getAbsolutePath(), null);
            submitJunk(item);
        }
    }

    /**
     * Adds to foundPaths the files under path that the options accept and, unless skipSubdirs is
     * set, each subfolder before recursing into it. With skipSubdirs only the direct files are
     * looked at.
     */
    public final void scanDirectory(String path, ScanOptions scanOptions, boolean skipSubdirs) {
        if (stopped.get()) {
            return;
        }
        File file = new File(path);
        if (!file.exists() || !file.isDirectory()) {
            return;
        }
        File[] children;
        try {
            // An exception while listing skips this folder; a null result, for a non-directory or
            // an I/O error, is handled by the check below.
            children = file.listFiles();
        } catch (Exception e) {
            return;
        }
        if (children != null && children.length > 0) {
            for (File child : children) {
                if (stopped.get()) {
                    return;
                }
                if (!(child == null || !child.exists())) {
                    if (child.isDirectory()) {
                        if (!skipSubdirs) {
                            foundPaths.add(child.getAbsolutePath());
                            scanDirectory(child.getAbsolutePath(), scanOptions, skipSubdirs);
                        }
                    } else if (scanOptions.enabled || (scanOptions.extensions != null && scanOptions.extensions.size() > 0 && scanOptions.extensions.contains(child.getName().lastIndexOf(".") != -1 && child.getName().lastIndexOf(".") != 0 ? child.getName().substring(child.getName().lastIndexOf(".") + 1) : ""))) {
                        foundPaths.add(child.getAbsolutePath());
                    }
                }
            }
        }
    }


    @Override
    public void run() {
        super.run();

        // Holds ConfigIndex's load lock for the whole APK pass, so it runs under the same lock as
        // any other holder of loadLock.
        synchronized (ConfigIndex.getInstance().loadLock) {
            // Throws NullPointerException if CleanManager gives no instance for this context.
            Objects.requireNonNull(CleanManager.getInstance(this.context));
            extraDirs = null;
            ArrayList<String> installedList = new ArrayList<>();
            Iterator<String> pathIterator = scanPaths.iterator();
            // The labeled loop walks scanPaths first. When the iterator runs out it does the
            // rule-folder pass and breaks, and a stop seen before a path breaks at once.
            scan:
            while (true) {
                if (!pathIterator.hasNext()) {
                    // Copied into a new set so the walk does not iterate ConfigIndex's own
                    // collection.
                    HashSet<String> names = new HashSet<>(ConfigIndex.getInstance().names);
                    names.addAll(new ArrayList<String>());
                    for (String name : names) {
                        for (String root : storageRoots) {
                            // root and name are joined with no separator, so one of them must
                            // carry the slash.
                            File dir = new File(root + name);
                            File[] listFiles;
                            try {
                                listFiles = dir.listFiles();
                            } catch (Error e) {
                                continue;
                            }
                            // Missing or empty folders give null or an empty array and are
                            // skipped.
                            if (listFiles == null || listFiles.length <= 0) {
                                continue;
                            }

                            for (int i = 0; i < listFiles.length; i++) {
                                try {
                                    if (stopped.get()) {
                                        // break scan leaves both the name and root loops, which
                                        // ends the APK pass.
                                        break scan;
                                    }

                                    if (!(listFiles[i] == null || !listFiles[i].exists())) {
                                        // Only plain files whose path ends with .apk and whose
                                        // parent folder is not whitelisted are submitted and
                                        // parsed.
                                        if (listFiles[i].getAbsolutePath().endsWith(".apk")) {
                                            if (!listFiles[i].isDirectory() && !isWhitelisted(listFiles[i].getParentFile().getAbsolutePath())) {
                                                submitPath(listFiles[i].getPath());
                                                // An excluded parent folder passes false without
                                                // asking belongsToApp.
                                                if (AppUtils.isExcludedPath(listFiles[i].getParentFile().getAbsolutePath())) {
                                                    scanApkFile(listFiles[i], false);
                                                } else {
                                                    // Otherwise the argument is the negation of
                                                    // belongsToApp for the parent folder, with true as
                                                    // its last flag, where the scanPaths calls pass
                                                    // false.
                                                    scanApkFile(listFiles[i], !AppUtils.belongsToApp(context, listFiles[i].getParentFile().getAbsolutePath(), installedList, true));
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                    Set<String> dirs = extraDirs;
                    if (dirs != null && dirs.size() > 0) {
                        extra:
                        for (String dirPath : extraDirs) {
                            File dir = new File(dirPath);
                            File[] listFiles;
                            try {
                                listFiles = dir.listFiles();
                            } catch (Exception e) {
                                continue;
                            }
                            if (listFiles == null || listFiles.length <= 0) {
                                continue;
                            }

                            for (int i = 0; i < listFiles.length; i++) {
                                try {
                                    if (stopped.get()) {
                                        break extra;
                                    }
                                    if (!(listFiles[i] == null || !listFiles[i].exists())) {
                                        if (listFiles[i].getAbsolutePath().endsWith(".apk")) {
                                            if (!listFiles[i].isDirectory() && !isWhitelisted(listFiles[i].getParentFile().getAbsolutePath())) {
                                                submitPath(listFiles[i].getPath());
                                                scanApkFile(listFiles[i], !AppUtils.belongsToApp(context, listFiles[i].getParentFile().getAbsolutePath(), installedList, false));
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }
                    }
                    break;
                }
                String path = pathIterator.next();
                File file = new File(path);
                try {
                    if (!stopped.get()) {
                        // A scanPaths entry is skipped when the file is gone, its name lacks the
                        // decoded suffix or its parent is whitelisted.
                        if (!file.exists() || !path.endsWith(AppUtils.decode(""))
                                || isWhitelisted(file.getParentFile().getAbsolutePath())) {
                            continue;
                        }
                        submitPath(file.getPath());
                        scanApkFile(file, !AppUtils.belongsToApp(context, file.getParentFile().getAbsolutePath(), installedList, false));
                        continue;
                    }
                } catch (Exception e) {
                    // An exception on one path moves on to the next one.
                    continue;
                }
                // Reached only when stopped was set, so the APK pass ends without the rule-folder
                // walk.
                break;
            }
        }

        Context context = this.context;
        // Creates the shared MediaScanner once; appContext comes from the first scanner to get
        // here and is not replaced later.
        synchronized (MediaScanner.class) {
            if (MediaScanner.instance == null) {
                MediaScanner.instance = new MediaScanner();
                MediaScanner.appContext = context;
            }
        }
        MediaScanner scanner = MediaScanner.instance;
        ScanResultHandler resultHandler = new ScanResultHandler(this);
        // Registers this run's handler under the callbacks' lock; contains uses equals, so an
        // equal handler is not added twice.
        synchronized (scanner.callbacks) {
            if (!scanner.callbacks.contains(resultHandler)) {
                scanner.callbacks.add(resultHandler);
            }
        }
        // A media scan starts only when none is running and AppLabelCache has a handler;
        // executeDelayed with 0 queues it at once.
        if (!scanner.scanning.get()) {
            MediaScanTask task = new MediaScanTask(scanner);
            if (AppUtils.getAppLabelCache().handler != null) {
                ExecutorUtils.executeDelayed(0L, task);
            }
        }

        // Walks residualMap's keys; once they run out, the branch below does the remaining fixed
        // checks and leaves with break.
        Iterator<String> residualKeys = residualMap.keySet().iterator();
        while (true) {
            if (!residualKeys.hasNext()) {
                try {
                    // A throw from the custom-path pass is swallowed, so a bad stored option list
                    // costs only that pass's item.
                    loadConfigFromPrefs();
                } catch (Exception e) {
                }

                boolean found = false;
                // The decoded folder under each root is reported only when no installed package
                // matches the decoded key.
                for (String packageName : installedPackages.keySet()) {
                    if (AppUtils.matchesKey(AppUtils.decode(""), packageName)) {
                        found = true;
                    }
                }
                if (!found) {
                    for (String root : storageRoots) {
                        File file = new File(StrBuild.builder(root).append(File.separator).append(AppUtils.decode("")).toString());
                        if (file.exists() && !isEmptyDir(file.getAbsolutePath()) && !isWhitelisted(file.getAbsolutePath())) {
                            submitPath(file.getAbsolutePath());
                            long fileSize = getFileSize(file);
                            addJunkItem(file, this.context.getResources().getString(R.string.clean_str_icloud_zone_cache), this.context.getResources().getString(R.string.clean_str_icloud_zone_cache), fileSize);
                        }
                    }
                }

                // All fixed-folder checks share one try: a throw in one skips those after it in
                // this list.
                try {
                    scanDegooCache();
                    scanMiscResidual();
                    scanPokercityResidual();
                    scanGameloftCache();
                    scanYodawnlaCache();
                    scanPrefixedDirs(AppUtils.decode(""), AppUtils.decode(""), this.context.getResources().getString(R.string.clean_str_weplay_game_cache));
                    scanTuomiAndAura();
                    scanResidualDirs(AppUtils.decode(""), AppUtils.decode(""), this.context.getResources().getString(R.string.clean_str_glu_gwallet_residual), false);
                    scanResidualDirs(AppUtils.decode(""), AppUtils.decode(""), this.context.getResources().getString(R.string.clean_str_tuyoo_game_residual), false);
                    scanQqGameResidual();
                } catch (Exception e) {
                }

                try {
                    roots:
                    for (String root : storageRoots) {
                        // Each child of a root's data/build folder is checked by name. A name that
                        // passes isMatchedPath and is not an installed package, with a non-empty,
                        // non-whitelisted folder, becomes one item.
                        String buildDir = root + File.separator + "data/build";
                        File file = new File(buildDir);
                        if (!file.exists()) {
                            continue;
                        }
                        File[] listFiles;
                        try {
                            listFiles = file.listFiles();
                        } catch (OutOfMemoryError e) {
                            // An OutOfMemoryError while listing skips this root.
                            continue;
                        }
                        if (listFiles == null || listFiles.length == 0) {
                            continue;
                        }
                        for (File child : listFiles) {
                            if (stopped.get()) {
                                // A stop leaves both the child loop and the root loop.
                                break roots;
                            }
                            if (child != null && child.exists()) {
                                String name = child.getName();
                                if (!TextUtils.isEmpty(name) && isMatchedPath(name) && !isPackageInstalled(name)) {
                                    File target = new File(buildDir + File.separator + name);
                                    if (target.exists() && !isWhitelisted(target.getAbsolutePath()) && !isEmptyDir(target.getAbsolutePath())) {
                                        // A new set per folder, so each item's dataPaths holds
                                        // only that folder's files and subfolders.
                                        foundPaths = new HashSet<>();
                                        submitPath(name);
                                        collectPaths(target);
                                        Set<String> paths = foundPaths;
                                        target.getAbsolutePath();
                                        String title = this.context.getString(R.string.clean_str_useless_game_cache);
                                        // Type 10 with level 4 and status 2; its size is
                                        // getFileSize of the whole folder, not a sum over
                                        // dataPaths.
                                        JunkItem junkItem = new JunkItem(10, null, 0L, null, 2, true, null, title, target.getAbsolutePath(), null);
                                        junkItem.level = 4;
                                        junkItem.dataPaths = paths;
                                        junkItem.size = getFileSize(target);
                                        junkItem.status = 2;
                                        submitJunk(junkItem);
                                    }
                                }
                            }
                        }

                        // The same name check on the root's system/data folder.
                        String dataDir = root + File.separator + "system/data";
                        File dataFile = new File(dataDir);
                        if (!dataFile.exists()) {
                            continue;
                        }
                        File[] dataFiles;
                        try {
                            dataFiles = dataFile.listFiles();
                        } catch (OutOfMemoryError e) {
                            continue;
                        }
                        if (dataFiles == null || dataFiles.length == 0) {
                            continue;
                        }
                        for (File child : dataFiles) {
                            if (stopped.get()) {
                                break roots;
                            }
                            if (child != null && child.exists()) {
                                String name = child.getName();
                                if (!TextUtils.isEmpty(name) && isMatchedPath(name) && !isPackageInstalled(name)) {
                                    File target = new File(dataDir + File.separator + name);
                                    if (target.exists() && !isWhitelisted(target.getAbsolutePath()) && !isEmptyDir(target.getAbsolutePath())) {
                                        foundPaths = new HashSet<>();
                                        submitPath(name);
                                        collectPaths(target);
                                        Set<String> paths = foundPaths;
                                        target.getAbsolutePath();
                                        String title = this.context.getString(R.string.clean_str_useless_game_cache);
                                        JunkItem junkItem = new JunkItem(10, null, 0L, null, 2, true, null, title, target.getAbsolutePath(), null);
                                        junkItem.level = 4;
                                        junkItem.dataPaths = paths;
                                        junkItem.size = getFileSize(target);
                                        junkItem.status = 2;
                                        submitJunk(junkItem);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
                break;
            }
            String key = residualKeys.next();
            if (stopped.get()) {
                // A stop seen before a key ends the loop here. That skips the custom paths, fixed
                // folders and data folders, but the buildResidualTable pass below still runs.
                break;
            }

            for (String root : storageRoots) {
                // joinPath builds the candidate folder from the root and the key; whitelisted
                // folders are skipped.
                String path = StrBuild.joinPath(root, key);
                if (isWhitelisted(path)) {
                    continue;
                }
                File srcFile = new File(path);
                if (srcFile.exists()) {
                    foundPaths = new HashSet<>();
                    submitPath(path);
                    // A key mapped to null makes requireNonNull throw NullPointerException.
                    Objects.requireNonNull(residualMap.get(key));
                    collectPaths(srcFile);
                    // scanCacheDir gets the folder's collected path set, the folder and the key's
                    // StringPair.
                    scanCacheDir(foundPaths, srcFile, residualMap.get(key));
                }
            }
        }

        try {
            // Maps each relative folder to owner keys and labels. A folder under any root is
            // reported when it is non-empty, not whitelisted and none of its owner keys matches an
            // installed package.
            Map<String, Map<String, String>> residualTable = buildResidualTable();
            for (String relativePath : residualTable.keySet()) {
                for (String root : storageRoots) {
                    // root and relative path are joined without a separator.
                    File file = new File(root + relativePath);
                    if (file.isDirectory() && !isEmptyDir(file.getAbsolutePath()) && !isWhitelisted(file.getAbsolutePath())) {
                        Map<String, String> owners = residualTable.get(relativePath);
                        int matches = 0;
                        String label = null;
                        for (String ownerKey : owners.keySet()) {
                            // label ends as the value of the owner iterated last: with owners {a:
                            // L1, b: L2} and nothing installed, matches stays 0 and the folder is
                            // reported under whichever label came last.
                            label = owners.get(ownerKey);
                            for (String packageName : installedPackages.keySet()) {
                                if (AppUtils.matchesKey(ownerKey, packageName)) {
                                    matches++;
                                }
                            }
                        }
                        if (matches == 0) {
                            submitPath(file.getAbsolutePath());
                            addJunkItem(file, label, label, getFileSize(file));
                        }
                    }
                }
            }
        } catch (Exception e) {
        }

        // Bit 2 marks this walk done; on its own it posts nothing, as notifyResult needs bit 1
        // too.
        stage |= 2;
        notifyResult();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Skipped when bit 1 is already set, so the timer does not post a second
                // ScanFinishedEvent. Traced: stage is 2 at the end of the walk and 3 after 10 s,
                // and notifyResult then posts.
                if ((stage & 1) == 0) {
                    stage |= 1;
                    notifyResult();
                }
            }
        };

        // Without an AppLabelCache handler the timer is not queued, and nothing in this class then
        // sets bit 1.
        if (AppUtils.getAppLabelCache().handler != null) {
            ExecutorUtils.executeDelayed(10000L, runnable);
        }
    }

    /**
     * Checks a decoded storage folder against installed packages that match a decoded key. With
     * any match, scanFile looks at the folder once per matched package; with none, the whole
     * folder is reported as residual.
     */
    public final void scanDegooCache() {
        ArrayList<String> names = new ArrayList<>();
        for (String packageName : installedPackages.keySet()) {
            if (AppUtils.matchesKey(AppUtils.decode(""), packageName)) {
                names.add(packageName);
            }
        }
        if (names.size() > 0) {
            for (String root : storageRoots) {
                File file = new File(StrBuild.builder(root).append(File.separator).append(AppUtils.decode("")).toString());
                if (file.exists() && file.isDirectory() && !isEmptyDir(file.getAbsolutePath()) && !isWhitelisted(file.getAbsolutePath())) {
                    for (String name : names) {
                        // Called once per matched package, with an empty second argument, false
                        // and true as the flags and 0 as the last argument.
                        scanFile(file, "", name, this.context.getString(R.string.clean_str_degoo_game_cache), false, true, 0L);
                    }
                }
            }
        } else {
            for (String root : storageRoots) {
                File file = new File(StrBuild.builder(root).append(File.separator).append(AppUtils.decode("")).toString());
                // The usual folder tests: it must exist, be a folder, be non-empty and not be
                // whitelisted.
                if (file.exists() && file.isDirectory() && !isEmptyDir(file.getAbsolutePath()) && !isWhitelisted(file.getAbsolutePath())) {
                    submitPath(file.getAbsolutePath());
                    long fileSize = getFileSize(file);
                    addJunkItem(file, this.context.getResources().getString(R.string.clean_str_degoo_game_residual), this.context.getResources().getString(R.string.clean_str_degoo_game_residual), fileSize);
                }
            }
        }
    }

    /**
     * Reads the user's custom scan options from a JSON array in shared preferences and reports
     * every accepted path as one type 2, level 41 item whose size is totalSize.
     */
    public final void loadConfigFromPrefs() {
        this.totalSize = 0L;
        Context context = this.context;

        ArrayList<ScanOptions> optionsList = new ArrayList<>();
        SharedPreferences sharedPreferences;
        // An Activity context reads through AppLabelCache's application context and a Service
        // reads its own; any other context gets no preferences here.
        if (context instanceof Activity) {
            Objects.requireNonNull(AppLabelCache.getInstance(context));
            sharedPreferences = AppLabelCache.appContext.getSharedPreferences("com.third.support.cleaner", Context.MODE_PRIVATE);
        } else {
            sharedPreferences = context instanceof Service ? context.getSharedPreferences("com.third.support.cleaner", Context.MODE_PRIVATE) : null;
        }
        // An absent value defaults to "[]", and exactly "[]" skips parsing.
        String string = sharedPreferences.getString(ScanOptions.TAG, "[]");
        if (!string.equals("[]")) {
            try {
                JSONArray jsonArray = new JSONArray(string);
                // Each object becomes a ScanOptions with path, enabled, cacheable, verbose and
                // extensions, read under decoded key names; the opt calls give "" or false for
                // missing keys.
                for (int i = 0; i < jsonArray.length(); i++) {
                    ScanOptions scanOptions = new ScanOptions();
                    jsonArray.getJSONObject(i).optString(AppUtils.decode(""));
                    scanOptions.path = jsonArray.getJSONObject(i).optString(AppUtils.decode(""));
                    jsonArray.getJSONObject(i).optBoolean(AppUtils.decode(""));
                    scanOptions.enabled = jsonArray.getJSONObject(i).optBoolean(AppUtils.decode(""));
                    jsonArray.getJSONObject(i).optBoolean(AppUtils.decode(""));
                    scanOptions.cacheable = jsonArray.getJSONObject(i).optBoolean(AppUtils.decode(""));
                    jsonArray.getJSONObject(i).optBoolean(AppUtils.decode(""));
                    scanOptions.verbose = jsonArray.getJSONObject(i).optBoolean(AppUtils.decode(""));
                    // extensions is set only when its key is present, and empty strings in the
                    // array are left out.
                    if (jsonArray.getJSONObject(i).opt(AppUtils.decode("")) != null) {
                        JSONArray extensionArray = (JSONArray) jsonArray.getJSONObject(i).get(AppUtils.decode(""));
                        ArrayList<String> extensions = new ArrayList<>();
                        for (int j = 0; j < extensionArray.length(); j++) {
                            if (!TextUtils.isEmpty(extensionArray.optString(j))) {
                                extensions.add(extensionArray.optString(j));
                            }
                        }
                        scanOptions.extensions = extensions;
                    }
                    optionsList.add(scanOptions);
                }
            } catch (Exception e) {
                // A parse error stops the loop, but the options added before it are kept.
                e.printStackTrace();
            }
        }

        if (optionsList.size() > 0) {
            // A new set for this pass, so its item does not share paths with earlier steps.
            foundPaths = new HashSet<>();
            for (ScanOptions scanOptions : optionsList) {
                if (stopped.get()) {
                    // A stop here returns before any item is reported.
                    return;
                }
                if (scanOptions != null && !TextUtils.isEmpty(scanOptions.path)) {
                    File file = new File(scanOptions.path);
                    if (file.exists()) {
                        // Every existing path adds its full size, even a folder in which
                        // scanDirectory accepts only some files.
                        this.totalSize += getFileSize(file);
                        if (file.isDirectory()) {
                            // cacheable is passed as skipSubdirs, so a cacheable folder is scanned
                            // one level deep.
                            scanDirectory(scanOptions.path, scanOptions, scanOptions.cacheable);
                            // A folder's own path is added only when verbose is set, and a plain
                            // file's path is always added. Two options, a non-verbose folder A of
                            // 3 MB and a file B of 1 MB, give a totalSize of 4 MB, with A's
                            // accepted files and B in foundPaths.
                            if (!scanOptions.verbose) {
                                continue;
                            }
                        }
                        foundPaths.add(scanOptions.path);
                    }
                }
            }
            if (foundPaths.size() > 0) {
                Set<String> set = foundPaths;
                long size = this.totalSize;
                JunkItem junkItem = new JunkItem(2, null, 0L, null, 2, true, null, "", "", null);
                // Level 41 marks the custom-path item; its title and path arguments are empty
                // strings.
                junkItem.level = 41;
                junkItem.dataPaths = set;
                junkItem.size = size;
                junkItem.status = 2;
                submitJunk(junkItem);
            }
        }
    }

    /**
     * mode 1 is the value notifyResult posts in ScanFinishedEvent; scannedFiles starts empty for
     * each scanner.
     */
    public ApkAndResidualScanner(Context context) {
        super(context);
        this.context.getResources().getString(R.string.clean_str_thumbnails_folder);

        this.scannedFiles = new ConcurrentHashMap<>();
        this.stage = 0;
        this.totalSize = 0L;
        this.mode = 1;
    }

    /**
     * Reports a file or folder as a type 5 item of the given size; subtitle fills two argument
     * slots and title one, and the path comes from file.getPath().
     */
    public final void addJunkItem(File file, String title, String subtitle, long size) {
        JunkItem junkItem = new JunkItem(5, null, size, title, 2, true, subtitle, subtitle, file.getPath(), null);
        submitJunk(junkItem);
    }

    /**
     * Under each root, lists the folder at relativePath and reports each non-empty,
     * non-whitelisted subfolder whose name, appended to prefix with no separator, is not an
     * installedPackages key.
     */
    public final void scanPrefixedDirs(String prefix, String relativePath, String label) {
        for (String root : storageRoots) {
            File file = new File(StrBuild.joinPath(root, relativePath));
            if (file.exists() && file.isDirectory()) {
                try {
                    File[] listFiles = file.listFiles();
                    if (listFiles != null) {
                        for (File child : listFiles) {
                            if (child != null && child.exists() && child.isDirectory()) {
                                // prefix and folder name are joined as they are, so any separator
                                // the package key needs must be part of prefix.
                                String packageName = prefix + child.getName();
                                if (!installedPackages.containsKey(packageName) && !isEmptyDir(child.getAbsolutePath()) && !isWhitelisted(child.getAbsolutePath())) {
                                    submitPath(child.getAbsolutePath());
                                    addJunkItem(child, label, label, getFileSize(child));
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Runs only when no installed package matches prefix. With matchChildren false it reports the
     * folder at relativePath itself; with true it reports each subfolder whose lower-cased name
     * starts with prefix, so only a lower-case prefix can match. run passes false.
     */
    public final void scanResidualDirs(String prefix, String relativePath, String label, boolean matchChildren) {
        boolean found = false;
        for (String packageName : installedPackages.keySet()) {
            if (AppUtils.matchesKey(prefix, packageName)) {
                // found is never reset, so one matching package is enough to skip every root.
                found = true;
            }
        }
        if (!found) {
            for (String root : storageRoots) {
                File file = new File(StrBuild.joinPath(root, relativePath));
                if (file.exists() && file.isDirectory()) {
                    try {
                        if (matchChildren) {
                            File[] listFiles = file.listFiles();
                            if (listFiles != null) {
                                for (File child : listFiles) {
                                    if (child != null && child.exists() && child.isDirectory() && child.getName().toLowerCase().startsWith(prefix) && !isEmptyDir(child.getAbsolutePath()) && !isWhitelisted(child.getAbsolutePath())) {
                                        submitPath(child.getAbsolutePath());
                                        addJunkItem(child, label, label, getFileSize(child));
                                    }
                                }
                            }
                            // When children were checked, continue skips the whole-folder report
                            // for this root.
                            continue;
                        }
                        if (!isEmptyDir(file.getAbsolutePath()) && !isWhitelisted(file.getAbsolutePath())) {
                            submitPath(file.getAbsolutePath());
                            addJunkItem(file, label, label, getFileSize(file));
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    /**
     * Adds file and everything under it to foundPaths in post-order: a folder D holding f yields
     * D/f, then D. A throw while listing leaves that folder itself out.
     */
    public final void collectPaths(File file) {
        if (stopped.get()) {
            return;
        }
        if (file.exists()) {
            if (file.isFile()) {
                foundPaths.add(file.getAbsolutePath());
            } else {
                try {
                    File[] listFiles = file.listFiles();
                    if (listFiles != null && listFiles.length > 0) {
                        for (int i = 0; i < listFiles.length; i++) {
                            collectPaths(listFiles[i]);
                        }
                    }
                    foundPaths.add(file.getAbsolutePath());
                } catch (Exception e) {
                }
            }
        }
    }

    // Results are posted only once both the scan (bit 2) and the delayed timer (bit 1) are done.
    public void notifyResult() {
        // stage is read once into a local so both bit tests see the same value.
        int current = stage;
        if ((current & 2) > 0 && (current & 1) > 0) {
            EventBus.getInstance().post(new ScanFinishedEvent(mode, sessionId));
        }
    }

    /**
     * Builds the relative-folder table that run checks against installed packages. Each entry
     * takes a decoded key, passes it with a string resource and the current group to
     * resolveString, then hands that result and the group to putEntry. putEntry's return becomes
     * the group for the next entry, and the last entry is stored with table.put directly.
     */
    public final Map<String, Map<String, String>> buildResidualTable() {
        // As in any Map, a later put under an equal key replaces the earlier value, so two entries
        // resolving to one key keep only the last group.
        ArrayMap table = new ArrayMap<>();
        ArrayMap group = new ArrayMap<>();
        String key;
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_junk_greenlife_apps, group, key, ""), group);
        key = AppUtils.decode("");
        // Same resource as the entry above; only the decoded key differs between the two.
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_junk_greenlife_apps, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_junk_dena_co_ltd, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_junk_hero_craft, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_junk_play_scape, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_securax_ltd, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_acer_inc, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_xun_lei, group, key, ""), group);
        key = AppUtils.decode("");
        // Again two consecutive entries on one resource, each with its own decoded key.
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_xun_lei, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_netease_game, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_kof97, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_fishingjoy3, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_ubisoft_entertainment, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_cyou, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_superdream_info_company, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_kongregate, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_pocketgems, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_scoompa, group, key, ""), group);
        key = AppUtils.decode("");
        // Reuses the resource of an earlier entry, with a key of its own.
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_netease_game, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_runtastic, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_mismarcadores, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_bf_game, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_colopl, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_hi_kitties, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_hi_dogs, group, key, ""), group);
        key = AppUtils.decode("");
        // Here resolveString runs twice: the first result becomes the key of the second call,
        // whose result is what putEntry receives.
        key = StrBuild.resolveString(context, R.string.clean_str_smilegate_megaport, group, key, "");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_smilegate_megaport, group, key, ""), group);
        key = AppUtils.decode("");
        key = StrBuild.resolveString(context, R.string.clean_str_zeptolab, group, key, "");
        // Three calls on one resource, each result passed as the next call's key.
        key = StrBuild.resolveString(context, R.string.clean_str_zeptolab, group, key, "");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_zeptolab, group, key, ""), group);
        key = AppUtils.decode("");
        key = StrBuild.resolveString(context, R.string.clean_str_tjxm_game, group, key, "");
        key = StrBuild.resolveString(context, R.string.clean_str_tjxm_game, group, key, "");
        key = StrBuild.resolveString(context, R.string.clean_str_tjxm_game, group, key, "");
        // Five calls on the same resource before putEntry, each taking the previous result as its
        // key.
        key = StrBuild.resolveString(context, R.string.clean_str_tjxm_game, group, key, "");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_tjxm_game, group, key, ""), group);
        key = AppUtils.decode("");
        key = StrBuild.resolveString(context, R.string.clean_str_cat_studio_hk_game, group, key, "");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_cat_studio_hk_game, group, key, ""), group);
        key = AppUtils.decode("");
        key = StrBuild.resolveString(context, R.string.clean_str_mantano_sas, group, key, "");
        key = StrBuild.resolveString(context, R.string.clean_str_mantano_sas, group, key, "");
        key = StrBuild.resolveString(context, R.string.clean_str_mantano_sas, group, key, "");
        key = StrBuild.resolveString(context, R.string.clean_str_mantano_sas, group, key, "");
        // Six calls on one resource, chained through key the same way.
        key = StrBuild.resolveString(context, R.string.clean_str_mantano_sas, group, key, "");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_mantano_sas, group, key, ""), group);
        key = AppUtils.decode("");
        key = StrBuild.resolveString(context, R.string.clean_str_cat_studio_hk_game, group, key, "");
        key = StrBuild.resolveString(context, R.string.clean_str_mantano_sas, group, key, "");
        key = StrBuild.resolveString(context, R.string.clean_str_mantano_sas, group, key, "");
        key = StrBuild.resolveString(context, R.string.clean_str_mantano_sas, group, key, "");
        key = StrBuild.resolveString(context, R.string.clean_str_mantano_sas, group, key, "");
        // This chain mixes resources: the first call uses a different resource from the six after
        // it, and only the last result reaches putEntry.
        key = StrBuild.resolveString(context, R.string.clean_str_mantano_sas, group, key, "");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_mantano_sas, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_residual_zdworks, group, key, ""), group);
        key = AppUtils.decode("");
        // Two entries in a row on one resource again; putEntry sees the entries in the order
        // written.
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_residual_zdworks, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_city_maps_togo, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_camel_games, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_mafengwo_mobile, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_mafengwo_mobile, group, key, ""), group);
        key = AppUtils.decode("");
        // Three entries in a row share one resource.
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_mafengwo_mobile, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_telltale_games, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_fishing_joy, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_fishing_joy_2, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_boyaa_game, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_qq_game, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_nuan_new, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_dou_guo, group, key, ""), group);
        key = AppUtils.decode("");
        key = StrBuild.resolveString(context, R.string.clean_str_moqikaka, group, key, "");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_moqikaka, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_mof_game, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_qihoo_software, group, key, ""), group);
        key = AppUtils.decode("");
        key = StrBuild.resolveString(context, R.string.clean_str_fc_nes_game, group, key, "");
        // A chained entry followed by a plain one on the same resource.
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_fc_nes_game, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_fc_nes_game, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_locojoy_game, group, key, ""), group);
        key = AppUtils.decode("");
        key = StrBuild.resolveString(context, R.string.clean_str_orange_game, group, key, "");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_orange_game, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_king2_game, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_cutt_company, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_onenineeight_game, group, key, ""), group);
        key = AppUtils.decode("");
        key = StrBuild.resolveString(context, R.string.clean_str_daxin_residual, group, key, "");
        key = StrBuild.resolveString(context, R.string.clean_str_daxin_residual, group, key, "");
        // Three chained calls on one resource before putEntry.
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_daxin_residual, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_township_residual, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_fifa_residual, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_royal_game_residual, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_yiya_education_residual, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_hot_school_game_residual, group, key, ""), group);
        key = AppUtils.decode("");
        key = StrBuild.resolveString(context, R.string.clean_str_hilik_game_residual, group, key, "");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_hilik_game_residual, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_hot_school_game_residual, group, key, ""), group);
        key = AppUtils.decode("");
        // This resource is used for the third time in the table, around a chained entry on
        // another.
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_hot_school_game_residual, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_qixiong_game_residual, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_play_crab_game_residual, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_lakoo_game_residual, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_joyce_game_residual, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_spore_miracle_game_residual, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_iu_game_residual, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_weckj_game_residual, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_yandex_navigator_residual, group, key, ""), group);
        key = AppUtils.decode("");
        key = StrBuild.resolveString(context, R.string.clean_str_spil_games_residual, group, key, "");
        // Two chained calls on one resource before putEntry.
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_spil_games_residual, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_tiny_scanner_residual, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_touchtao_game_residual, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_soul_hunters_residual, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_venus_photo_editor, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_one_dict, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_g5e_games, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_magmic_game, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_ai_factory_games, group, key, ""), group);
        key = AppUtils.decode("");
        // Two consecutive entries share this resource.
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_ai_factory_games, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_tencent_game, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_peak_games, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_ru_kuchaknig, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_ru_kuchaknig, group, key, ""), group);
        key = AppUtils.decode("");
        // Three entries in a row share one resource.
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_ru_kuchaknig, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_g_gee_games, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_rocketmind_games, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_liaapps, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_camCard, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_camCard, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_camCard, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_camCard, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_camCard, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_camCard, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_camCard, group, key, ""), group);
        key = AppUtils.decode("");
        // Eight entries in a row share one resource, each with its own decoded key.
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_camCard, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_cat_Daddy_Games, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_starvision_cache, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_iDOTOOLS, group, key, ""), group);
        key = AppUtils.decode("");
        key = StrBuild.resolveString(context, R.string.clean_str_iDOTOOLS, group, key, "");
        // Follows a plain entry on the same resource with a two-call chain.
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_iDOTOOLS, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_avl, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_northPark, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_smartstudy_Pinkfong, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_bear_infested, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_TweetCaster, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_recruit_holdings, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_mynet_haber, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_fishing_people, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_gaode_map, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_felink, group, key, ""), group);
        key = AppUtils.decode("");
        // Reuses a resource first seen in the chained entries earlier in the table.
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_cat_studio_hk_game, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_photo_grid, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_opera_browser, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_es_file_explorer, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_soft_desktop, group, key, ""), group);
        key = AppUtils.decode("");
        // Two consecutive entries share this resource.
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_soft_desktop, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_record_overtime, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_record_overtime, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_record_overtime, group, key, ""), group);
        key = AppUtils.decode("");
        // Four entries in a row share one resource.
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_record_overtime, group, key, ""), group);
        key = AppUtils.decode("");
        key = StrBuild.resolveString(context, R.string.clean_str_heroIron, group, key, "");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_heroIron, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_mapbarMap, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_mapbarMap, group, key, ""), group);
        key = AppUtils.decode("");
        // Three entries on one resource; a fourth comes near the end of the table.
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_mapbarMap, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_trendmicro, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_cleanmaster, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_neutroncode, group, key, ""), group);
        key = AppUtils.decode("");
        key = StrBuild.resolveString(context, R.string.clean_str_ssSDK, group, key, "");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_ssSDK, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_GameStar, group, key, ""), group);
        key = AppUtils.decode("");
        key = StrBuild.resolveString(context, R.string.clean_str_Youai, group, key, "");
        key = StrBuild.resolveString(context, R.string.clean_str_Youai, group, key, "");
        // Three chained calls on one resource.
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_Youai, group, key, ""), group);
        key = AppUtils.decode("");
        key = StrBuild.resolveString(context, R.string.clean_str_Cootek, group, key, "");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_Cootek, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_sohunews, group, key, ""), group);
        key = AppUtils.decode("");
        // The resource of the chained entry two entries back, used again after an entry on another
        // resource.
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_Cootek, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_zhuoyigame, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_zhuoyigame, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_crossField, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_xung_Le, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_budge_Studios, group, key, ""), group);
        key = AppUtils.decode("");
        key = StrBuild.resolveString(context, R.string.clean_str_popcap, group, key, "");
        // The chain switches resource: the first call uses one resource, and the call whose result
        // reaches putEntry uses another.
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_plant_vs_zombies, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_joym_game, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_xunfeishuru, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_xunfeishuru, group, key, ""), group);
        key = AppUtils.decode("");
        key = StrBuild.resolveString(context, R.string.clean_str_go_sms, group, key, "");
        key = StrBuild.resolveString(context, R.string.clean_str_go_sms, group, key, "");
        key = StrBuild.resolveString(context, R.string.clean_str_go_sms, group, key, "");
        key = StrBuild.resolveString(context, R.string.clean_str_go_sms, group, key, "");
        key = StrBuild.resolveString(context, R.string.clean_str_go_sms, group, key, "");
        key = StrBuild.resolveString(context, R.string.clean_str_go_sms, group, key, "");
        key = StrBuild.resolveString(context, R.string.clean_str_go_sms, group, key, "");
        key = StrBuild.resolveString(context, R.string.clean_str_go_sms, group, key, "");
        // Nine calls on one resource, each taking the previous result as key, before putEntry.
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_go_sms, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_happyelements, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_eastmoney, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_joym_game, group, key, ""), group);
        key = AppUtils.decode("");
        key = StrBuild.resolveString(context, R.string.clean_str_plant_vs_zombies, group, key, "");
        // Two chained calls on a resource that an earlier chain ended on.
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_plant_vs_zombies, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_linekong_game, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_mobage_game, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_onemore_game, group, key, ""), group);
        key = AppUtils.decode("");
        key = StrBuild.resolveString(context, R.string.clean_str_seeker_ggame, group, key, "");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_seeker_ggame, group, key, ""), group);
        key = AppUtils.decode("");
        key = StrBuild.resolveString(context, R.string.clean_str_game6677, group, key, "");
        key = StrBuild.resolveString(context, R.string.clean_str_game6677, group, key, "");
        // Three chained calls on one resource.
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_game6677, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_Droid_Studio_Game, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_Droidhen_Game, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_Vital_Games, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_Cat_Studio, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_factory_widgets, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_clauncher_theme, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_com_pinger_textfree, group, key, ""), group);
        key = AppUtils.decode("");
        key = StrBuild.resolveString(context, R.string.clean_str_kobobooks, group, key, "");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_kobobooks, group, key, ""), group);
        key = AppUtils.decode("");
        key = StrBuild.resolveString(context, R.string.clean_str_kobobooks, group, key, "");
        // The same two-call chain on the same resource as the entry above, with a new decoded key.
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_kobobooks, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_cubicsparrow, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_Kate, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_Pokercity, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_PlayFlock_game, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_Video_Show, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_Video_Show, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_UC_game, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_GOMO_Go, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_BigFans_Studio, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_Handcent, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_Video_Show_thumbnails, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_go_Keyboard_Dev_Team, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_residual_360, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_residual_360, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_residual_360, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_residual_360, group, key, ""), group);
        key = AppUtils.decode("");
        // Five entries in a row share one resource.
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_residual_360, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_sdg_game, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_sdg_game, group, key, ""), group);
        key = AppUtils.decode("");
        key = StrBuild.resolveString(context, R.string.clean_str_launcher_91, group, key, "");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_launcher_91, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_ezweather_widget, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_tap4fun_games, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_mobage_game, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_es_file_explorer, group, key, ""), group);
        key = AppUtils.decode("");
        // This entry's resource and the next one's are also the ones run passes, through
        // getString, as labels to scanResidualDirs.
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_glu_gwallet_residual, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_tuyoo_game_residual, group, key, ""), group);
        key = AppUtils.decode("");
        // Fourth entry on this resource in the table.
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_mapbarMap, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_qianxun, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_stove_platform_cache, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_g5e_games, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_g5e_games, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_ojsar, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_atlogis_map, group, key, ""), group);
        key = AppUtils.decode("");
        // Fourth entry on this resource in the table.
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_g5e_games, group, key, ""), group);
        key = AppUtils.decode("");
        // Same resource that run passes, through getString, as the label to scanPrefixedDirs.
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_weplay_game_cache, group, key, ""), group);
        key = AppUtils.decode("");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_draw_a_stickman, group, key, ""), group);
        key = AppUtils.decode("");
        key = StrBuild.resolveString(context, R.string.clean_str_history_cache, group, key, "");
        group = StrBuild.putEntry(table, StrBuild.resolveString(context, R.string.clean_str_history_cache, group, key, ""), group);
        key = AppUtils.decode("");
        // The final entry is stored with table.put instead of putEntry, so group is not reassigned
        // after it and the table is returned as built.
        table.put(StrBuild.resolveString(context, R.string.clean_str_smart_mobile_app, group, key, ""), group);
        return table;
    }

    /**
     * Checks five decoded folders, each reported under its own label only when no installed
     * package matched its key. Each package goes through an else-if chain, so one package sets at
     * most the first flag it matches.
     */
    public final void scanMiscResidual() {
        boolean sixsevenFound = false;
        boolean sinyeeFound = false;
        boolean mominisFound = false;
        boolean herocraftFound = false;
        boolean greenleafFound = false;
        for (String packageName : installedPackages.keySet()) {
            // The first flag accepts either of two keys.
            if (AppUtils.matchesKey(AppUtils.decode(""), packageName) || AppUtils.matchesKey(AppUtils.decode(""), packageName)) {
                sixsevenFound = true;
            } else if (AppUtils.matchesKey(AppUtils.decode(""), packageName)) {
                sinyeeFound = true;
            } else if (AppUtils.matchesKey(AppUtils.decode(""), packageName)) {
                mominisFound = true;
            } else if (AppUtils.matchesKey(AppUtils.decode(""), packageName)) {
                herocraftFound = true;
            } else if (AppUtils.matchesKey(AppUtils.decode(""), packageName)) {
                greenleafFound = true;
            }
        }
        if (!sixsevenFound) {
            for (String root : storageRoots) {
                File file = new File(StrBuild.builder(root).append(File.separator).append(AppUtils.decode("")).toString());
                if (file.exists() && file.isDirectory() && !isEmptyDir(file.getAbsolutePath()) && !isWhitelisted(file.getAbsolutePath())) {
                    submitPath(file.getAbsolutePath());
                    long fileSize = getFileSize(file);
                    addJunkItem(file, this.context.getResources().getString(R.string.clean_str_sixseven_game_cache), this.context.getResources().getString(R.string.clean_str_sixseven_game_cache), fileSize);
                }
            }
        }
        if (!sinyeeFound) {
            for (String root : storageRoots) {
                File file = new File(StrBuild.builder(root).append(File.separator).append(AppUtils.decode("")).toString());
                if (file.exists() && file.isDirectory() && !isEmptyDir(file.getAbsolutePath()) && !isWhitelisted(file.getAbsolutePath())) {
                    submitPath(file.getAbsolutePath());
                    long fileSize = getFileSize(file);
                    addJunkItem(file, this.context.getResources().getString(R.string.clean_str_sinyee_residual), this.context.getResources().getString(R.string.clean_str_sinyee_residual), fileSize);
                }
            }
        }
        if (!mominisFound) {
            for (String root : storageRoots) {
                File file = new File(StrBuild.builder(root).append(File.separator).append(AppUtils.decode("")).toString());
                if (file.exists() && file.isDirectory() && !isEmptyDir(file.getAbsolutePath()) && !isWhitelisted(file.getAbsolutePath())) {
                    submitPath(file.getAbsolutePath());
                    long fileSize = getFileSize(file);
                    addJunkItem(file, this.context.getResources().getString(R.string.clean_str_mominis_residual), this.context.getResources().getString(R.string.clean_str_mominis_residual), fileSize);
                }
            }
        }
        if (!herocraftFound) {
            for (String root : storageRoots) {
                File file = new File(StrBuild.builder(root).append(File.separator).append(AppUtils.decode("")).toString());
                if (file.exists() && file.isDirectory() && !isEmptyDir(file.getAbsolutePath()) && !isWhitelisted(file.getAbsolutePath())) {
                    submitPath(file.getAbsolutePath());
                    long fileSize = getFileSize(file);
                    addJunkItem(file, this.context.getResources().getString(R.string.clean_str_herocraft_residual), this.context.getResources().getString(R.string.clean_str_herocraft_residual), fileSize);
                }
            }
        }
        // The last flag covers two folders per root: the decoded one and a second one built from
        // the root and a separator.
        if (!greenleafFound) {
            for (String root : storageRoots) {
                File file = new File(StrBuild.builder(root).append(File.separator).append(AppUtils.decode("")).toString());
                if (file.exists() && file.isDirectory() && !isEmptyDir(file.getAbsolutePath()) && !isWhitelisted(file.getAbsolutePath())) {
                    submitPath(file.getAbsolutePath());
                    long fileSize = getFileSize(file);
                    addJunkItem(file, this.context.getResources().getString(R.string.clean_str_greenleaf_translator), this.context.getResources().getString(R.string.clean_str_greenleaf_translator), fileSize);
                }
                File secondFile = new File(StrBuild.appendToString("", StrBuild.builderWith(root, File.separator)));
                if (secondFile.exists() && secondFile.isDirectory() && !isEmptyDir(secondFile.getAbsolutePath()) && !isWhitelisted(secondFile.getAbsolutePath())) {
                    submitPath(secondFile.getAbsolutePath());
                    long fileSize = getFileSize(secondFile);
                    addJunkItem(secondFile, this.context.getResources().getString(R.string.clean_str_greenleaf_translator), this.context.getResources().getString(R.string.clean_str_greenleaf_translator), fileSize);
                }
            }
        }
    }

    /**
     * One decoded key guards one decoded folder: when no installed package matches, each root's
     * copy that exists, is a folder, is non-empty and is not whitelisted is reported with its
     * size.
     */
    public final void scanGameloftCache() {
        boolean found = false;
        for (String packageName : installedPackages.keySet()) {
            if (AppUtils.matchesKey(AppUtils.decode(""), packageName)) {
                found = true;
            }
        }
        if (!found) {
            for (String root : storageRoots) {
                File file = new File(StrBuild.builder(root).append(File.separator).append(AppUtils.decode("")).toString());
                if (file.exists() && file.isDirectory() && !isEmptyDir(file.getAbsolutePath()) && !isWhitelisted(file.getAbsolutePath())) {
                    submitPath(file.getAbsolutePath());
                    long fileSize = getFileSize(file);
                    addJunkItem(file, this.context.getResources().getString(R.string.clean_str_gameloft_game_cache), this.context.getResources().getString(R.string.clean_str_gameloft_game_cache), fileSize);
                }
            }
        }
    }

    /**
     * Unlike the other checks, this one tests package names with startsWith instead of matchesKey;
     * null names are skipped.
     */
    public final void scanPokercityResidual() {
        boolean found = false;
        for (String packageName : installedPackages.keySet()) {
            // Only the package name is lower-cased, so the decoded prefix must be lower-case to
            // match.
            if (packageName != null && packageName.toLowerCase().startsWith(AppUtils.decode(""))) {
                found = true;
            }
        }
        if (!found) {
            for (String root : storageRoots) {
                File file = new File(StrBuild.builder(root).append(File.separator).append(AppUtils.decode("")).toString());
                if (file.exists() && file.isDirectory() && !isEmptyDir(file.getAbsolutePath()) && !isWhitelisted(file.getAbsolutePath())) {
                    submitPath(file.getAbsolutePath());
                    long fileSize = getFileSize(file);
                    addJunkItem(file, this.context.getResources().getString(R.string.clean_str_pokercity_residual), this.context.getResources().getString(R.string.clean_str_pokercity_residual), fileSize);
                }
            }
        }
    }

    /**
     * Two checks share one pass over installed packages. The first folder is reported when neither
     * of two keys matches. For the other label, containsKey is an exact lookup while auraFound
     * uses matchesKey: with neither, both literal folders under each root are reported; with only
     * the exact name installed, only the first literal folder; with any match, none.
     */
    public final void scanTuomiAndAura() {
        boolean containsKey = installedPackages.containsKey(AppUtils.decode(""));
        boolean tuomiFound = false;
        boolean auraFound = false;
        for (String packageName : installedPackages.keySet()) {
            if (AppUtils.matchesKey(AppUtils.decode(""), packageName)) {
                auraFound = true;
            }
            if (AppUtils.matchesKey(AppUtils.decode(""), packageName) || AppUtils.matchesKey(AppUtils.decode(""), packageName)) {
                tuomiFound = true;
            }
        }
        if (!tuomiFound) {
            for (String root : storageRoots) {
                File file = new File(StrBuild.joinPath(root, ""));
                if (file.exists() && file.isDirectory() && !isEmptyDir(file.getAbsolutePath()) && !isWhitelisted(file.getAbsolutePath())) {
                    submitPath(file.getAbsolutePath());
                    long fileSize = getFileSize(file);
                    addJunkItem(file, this.context.getResources().getString(R.string.clean_str_tuomi_game), this.context.getResources().getString(R.string.clean_str_tuomi_game), fileSize);
                }
            }
        }
        if (!containsKey && !auraFound) {
            for (String root : storageRoots) {
                String sygicPath = StrBuild.joinPath(root, "/Sygic");
                String auraPath = StrBuild.joinPath(root, "/Aura");
                File file = new File(sygicPath);
                if (file.exists() && file.isDirectory() && !isEmptyDir(file.getAbsolutePath()) && !isWhitelisted(file.getAbsolutePath())) {
                    submitPath(file.getAbsolutePath());
                    long fileSize = getFileSize(file);
                    addJunkItem(file, this.context.getResources().getString(R.string.clean_str_aura_game_cache), this.context.getResources().getString(R.string.clean_str_aura_game_cache), fileSize);
                }
                File auraFile = new File(auraPath);
                if (auraFile.exists() && auraFile.isDirectory() && !isEmptyDir(auraFile.getAbsolutePath()) && !isWhitelisted(auraFile.getAbsolutePath())) {
                    submitPath(auraFile.getAbsolutePath());
                    long fileSize = getFileSize(auraFile);
                    addJunkItem(auraFile, this.context.getResources().getString(R.string.clean_str_aura_game_cache), this.context.getResources().getString(R.string.clean_str_aura_game_cache), fileSize);
                }
            }
        } else if (containsKey && !auraFound) {
            for (String root : storageRoots) {
                String sygicPath = StrBuild.joinPath(root, "/Sygic");
                File file = new File(sygicPath);
                if (file.exists() && file.isDirectory() && !isEmptyDir(file.getAbsolutePath()) && !isWhitelisted(file.getAbsolutePath())) {
                    submitPath(file.getAbsolutePath());
                    long fileSize = getFileSize(file);
                    addJunkItem(file, this.context.getResources().getString(R.string.clean_str_aura_game_cache), this.context.getResources().getString(R.string.clean_str_aura_game_cache), fileSize);
                }
            }
        }
    }

    /**
     * Counts installed packages matching either of two keys and, separately, a third key. With no
     * match on the pair, it reports one fixed folder and every subfolder of a second folder whose
     * name is not an installed package. With no match on the third, it reports the subfolders of a
     * third folder whose names match a decoded key, with empty title and subtitle.
     */
    public final void scanQqGameResidual() {
        // The whole method shares one try, so a throw ends it with nothing more reported.
        try {
            int gameMatches = 0;
            int prefixMatches = 0;
            for (String packageName : installedPackages.keySet()) {
                if (AppUtils.matchesKey(AppUtils.decode(""), packageName) || AppUtils.matchesKey(AppUtils.decode(""), packageName)) {
                    gameMatches++;
                }
                if (AppUtils.matchesKey(AppUtils.decode(""), packageName)) {
                    prefixMatches++;
                }
            }
            if (gameMatches == 0) {
                for (String root : storageRoots) {
                    File file = new File(root + File.separator + AppUtils.decode(""));
                    if (file.exists() && file.isDirectory() && !isEmptyDir(file.getAbsolutePath()) && !isWhitelisted(file.getAbsolutePath())) {
                        submitPath(file.getAbsolutePath());
                        long fileSize = getFileSize(file);
                        addJunkItem(file, this.context.getResources().getString(R.string.clean_str_qq_game_residual), this.context.getResources().getString(R.string.clean_str_qq_game_residual), fileSize);
                    }
                    File gamesDir = new File(root + File.separator + AppUtils.decode(""));
                    // listFiles runs before the existence check; for a missing folder it returns
                    // null, which the check below catches.
                    File[] gameDirs = gamesDir.listFiles();
                    if (gamesDir.exists() && gamesDir.isDirectory() && gameDirs != null) {
                        for (File child : gameDirs) {
                            if (child != null && child.isDirectory()) {
                                String packageName = "" + child.getName();
                                if (!installedPackages.keySet().contains(packageName) && !isEmptyDir(child.getAbsolutePath())
                                        && !isWhitelisted(child.getAbsolutePath())) {
                                    submitPath(child.getAbsolutePath());
                                    long fileSize = getFileSize(child);
                                    addJunkItem(child, this.context.getResources().getString(R.string.clean_str_qq_game_residual), this.context.getResources().getString(R.string.clean_str_qq_game_residual), fileSize);
                                }
                            }
                        }
                    }
                }
            }
            if (prefixMatches == 0) {
                for (String root : storageRoots) {
                    // root and the decoded part are joined without a separator, unlike the two
                    // folders above.
                    File file = new File(root + AppUtils.decode(""));
                    if (file.exists() && file.isDirectory() && !isEmptyDir(file.getAbsolutePath()) && !isWhitelisted(file.getAbsolutePath())) {
                        File[] listFiles = file.listFiles();
                        if (listFiles != null && listFiles.length > 0) {
                            for (File child : listFiles) {
                                if (child != null && child.exists() && child.isDirectory()
                                        && !isEmptyDir(child.getAbsolutePath()) && !isWhitelisted(child.getAbsolutePath())) {
                                    String name = child.getName();
                                    if (AppUtils.matchesKey(AppUtils.decode(""), name)) {
                                        submitPath(child.getAbsolutePath());
                                        addJunkItem(child, "", "", getFileSize(child));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Same shape as the other single-key checks: a folder under each root is reported only when no
     * installed package matches the decoded key.
     */
    public final void scanYodawnlaCache() {
        boolean found = false;
        for (String packageName : installedPackages.keySet()) {
            if (AppUtils.matchesKey(AppUtils.decode(""), packageName)) {
                found = true;
            }
        }
        if (!found) {
            for (String root : storageRoots) {
                File file = new File(StrBuild.builder(root).append(File.separator).append(AppUtils.decode("")).toString());
                if (file.exists() && file.isDirectory() && !isEmptyDir(file.getAbsolutePath()) && !isWhitelisted(file.getAbsolutePath())) {
                    submitPath(file.getAbsolutePath());
                    long fileSize = getFileSize(file);
                    addJunkItem(file, this.context.getResources().getString(R.string.clean_str_yodawnla_game_cache), this.context.getResources().getString(R.string.clean_str_yodawnla_game_cache), fileSize);
                }
            }
        }
    }
}
