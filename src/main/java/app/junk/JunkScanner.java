/*
 * Finds junk and leftover app files on every storage root and reports each find as a JunkItem
 * through submitJunk, then posts a ScanFinishedEvent. run() works in four phases in a fixed order.
 * First, the path rules in pathRulesByPackage are applied to apps listed in a JSON array in shared
 * preferences that are not in installedPackages. Second, the residual rules in residualsByPackage
 * are expanded against directory listings. Third, scanAndroidDataCaches checks each folder under
 * Android/data. Fourth, scanStorage walks the roots for empty folders, log files and temp files.
 * The rule maps are public fields that nothing in this class fills, so they must be populated
 * before run() starts. The four scan sets are shared state that scanStorage, scanDirectory and
 * collectPaths write into.
 */
package app.junk;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import app.cache.AppLabelCache;
import app.junk.ConfigIndex.PathRule;
import app.junk.ConfigIndex.ResidualInfo;
import app.junk.model.JunkItem;
import app.ads.stats.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Every phase checks the inherited cancelled flag often and returns early when it is set. Roots
 * come from storageRoots, and each rule path is appended directly to each root string.
 */
public class JunkScanner extends AbstractJunkScanner {
    /**
     * Maps a package name to its path rules; each rule's resolved path is joined to a storage
     * root. A rule with size 0 is a plain path, and any other size sends it through matchesPattern
     * and wildcard expansion. scanAndroidDataCaches also reads this map, both to check whether it
     * is empty and to size rule folders.
     */
    public Map<String, List<PathRule>> pathRulesByPackage = new HashMap<String, List<PathRule>>();
    /**
     * Keys are paths relative to a storage root, not package names. A key may hold two ">>>"
     * markers around a regex segment, or a "<<<" wildcard segment. Each value lists the
     * ResidualInfo entries whose packageNames and name decide whether the leftover still belongs
     * to an installed app.
     */
    public Map<String, java.util.List<ResidualInfo>> residualsByPackage = new HashMap<String, java.util.List<ResidualInfo>>();
    /**
     * The next three sets are created in run() just before scanStorage, which clears them and
     * fills them through scanDirectory. They must be non-null before either method runs.
     */
    public Set<String> emptyFolders;
    public Set<String> logFiles;
    public Set<String> tempFiles;
    /**
     * Replaced by a fresh set right before each collectPaths call in scanAndroidDataCaches. The
     * same set object then becomes the dataPaths of the item built there.
     */
    public Set<String> pathsToDelete;

    public JunkScanner(Context context) {
        super(context);
        // Mode 4 is the value carried by the ScanFinishedEvent that run() posts at the end.
        this.mode = 4;
    }

    /**
     * Expands a rule whose resolved path holds a "/<<<" segment. Example: resolved "/a/<<<b/c" and
     * root "/sd". The method lists "/sd/a", and for a child named "b7" it builds the regex "/a/b"
     * from the parts up to the marker. If that regex is found in the child's resolved path, it
     * rewrites the rule to "/a/b7/c" and reports "/sd/a/b7/c" if that path exists. A rule without
     * "/<<<" produces nothing.
     */
    public void reportWildcardMatches(PathRule rule, String packageName, String appName) {
        if (cancelled.get()) return;
        if (rule.resolved.indexOf("/<<<") != -1) {
            // The listed folder is everything before the first "/<<<". For "/a/<<<b/c" that is
            // "/a".
            String baseDir = rule.resolved.substring(0, rule.resolved.indexOf("/<<<"));
            // A resolved path that starts with a slash gives an empty first element here. The
            // TextUtils.isEmpty checks below drop it, so no double slash is produced.
            String[] parts = rule.resolved.split("/");
            if (parts == null) return;
            for (String sdcardPath : storageRoots) {
                if (cancelled.get()) return;
                String rootDir = sdcardPath + baseDir;
                File dir = new File(rootDir);
                if (dir.exists()) {
                    File[] files;
                    try {
                        // A directory too large to list without running out of memory is skipped
                        // for this root instead of ending the whole scan.
                        files = dir.listFiles();
                    } catch (OutOfMemoryError e) {
                        continue;
                    }
                    if (files == null || files.length == 0) continue;
                    for (File dirJ : files) {
                        if (cancelled.get()) return;
                        if (dirJ == null || !dirJ.exists()) continue;
                        // The regex below is matched against this resolved form of the child's
                        // path, not against its raw absolute path.
                        String resolved = AppUtils.resolvePath(storageRoots, dirJ.getAbsolutePath());
                        StringBuilder sb = new StringBuilder();
                        // Collects the parts up to and including the first one that starts with
                        // "<<<"; the parts after it only take part in the rewrite below. For parts
                        // ["", "a", "<<<b", "c"] this builds "/a/<<<b".
                        for (int i = 0; i < parts.length; i++) {
                            if (cancelled.get()) return;
                            if (!TextUtils.isEmpty(parts[i])) {
                                sb.append("/" + parts[i]);
                            }
                            if (parts[i].startsWith("<<<")) {
                                break;
                            }
                        }
                        String resolved1 = sb.toString().replace("<<<", "");
                        // Once the marker is removed, the text is used as a regular expression.
                        // find() accepts a match anywhere in the resolved path, not only a full
                        // match.
                        Pattern p = Pattern.compile(resolved1);
                        if (p.matcher(resolved).find()) {
                            StringBuilder sb1 = new StringBuilder();
                            String[] tempParts = new String[parts.length];
                            // Every part that starts with "<<<" is replaced by the matching
                            // child's folder name, and all other parts are kept as they are. This
                            // turns the rule template into a concrete path.
                            for (int j = 0; j < parts.length; j++) {
                                if (cancelled.get()) return;
                                String part = parts[j];
                                if (!TextUtils.isEmpty(part) && part.startsWith("<<<")) {
                                    tempParts[j] = dirJ.getName();
                                } else tempParts[j] = part;
                            }
                            for (String part : tempParts) {
                                if (!TextUtils.isEmpty(part)) {
                                    sb1.append("/" + part);
                                }
                            }
                            File fp = new File(sdcardPath + sb1.toString());
                            // Only paths that really exist under this root are reported. A rule
                            // can therefore yield several items, one for each matching child on
                            // each root.
                            if (fp.exists()) {
                                long size = this.getFileSize(fp);
                                this.addItem(fp, packageName, appName, size);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a JunkItem with the fixed constructor values 5, 2 and true, the given name in both
     * name slots and the file's path, and passes it to submitJunk. Callers compute the size
     * beforehand with getFileSize. Depending on the caller, pkgName receives a package name, a
     * path fragment or a display title.
     */
    public final void addItem(File fp, String pkgName, String appName, long size) {
        JunkItem item = new JunkItem(
                5,
                null,
                size,
                pkgName,
                2,
                true,
                appName,
                appName,
                fp.getPath(),
                null);

        this.submitJunk(item);
    }

    @Override
    public void run() {
        super.run();

        // Holds package name to display name, only for listed packages that are absent from
        // installedPackages. Only these apps have their path rules applied below.
        Map<String, String> packageCaches = new HashMap<>();

        // The label lets the cancel check inside the rule loop leave this whole block, which skips
        // the residual phase as well. Execution then resumes at scanAndroidDataCaches.
        scan:
        if (!cancelled.get()) {
            try {
                // getInstance is called for its effect before AppLabelCache.appContext is read on
                // the next line; its return value is not used.
                AppLabelCache.getInstance(context);
                String result = AppLabelCache.appContext.getSharedPreferences(
                        "com.third.support.cleaner", Context.MODE_PRIVATE).
                        getString(AppUtils.decode(""), AppUtils.decode(""));
                // An empty string, or one equal to the decoded default, leaves packageCaches
                // empty, so the rule loop below does no work.
                if (TextUtils.isEmpty(result) || result.equals(
                        AppUtils.decode(""))) {
                } else {
                    // Each array element must be an object with the two decoded string keys. A
                    // missing key throws from getString, and the catch below then abandons the
                    // rest of this rule phase, while the residual phase still runs.
                    JSONArray jsonArray = new JSONArray(result);
                    for (int i = 0; i < jsonArray.length(); ++i) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        String pkg = json.getString(AppUtils.decode(""));
                        String name = json.getString(AppUtils.decode(""));
                        if (!installedPackages.containsKey(pkg)) {
                            packageCaches.put(pkg, name);
                        }
                    }
                }

                for (String pkg : packageCaches.keySet()) {
                    if (cancelled.get()) break scan;
                    if (TextUtils.isEmpty(pkg)) continue;
                    pkg = pkg.trim();
                    if (packageCaches.get(pkg) == null) continue;
                    String appName = packageCaches.get(pkg);
                    // Apps with no entry in pathRulesByPackage are passed over without any file
                    // access.
                    if (pathRulesByPackage.containsKey(pkg)) {
                        List<PathRule> rules = pathRulesByPackage.get(pkg);
                        for (PathRule rule : rules) {
                            boolean whitelisted = false;
                            // A rule is dropped if the rule path joined to any one root is
                            // whitelisted, even when other roots are not.
                            for (String sdcardPath : storageRoots) {
                                String filePath = sdcardPath + rule.resolved;
                                if (this.isWhitelisted(filePath)) {
                                    whitelisted = true;
                                    break;
                                }
                            }
                            if (whitelisted) continue;
                            // A size-0 rule is treated as a plain path. It is submitted once in
                            // its root-less form, then reported on each root where it exists, so
                            // one rule can produce one item per root.
                            if (rule.size == 0) {
                                this.submitPath(rule.resolved);
                                for (String sdcardPath : storageRoots) {
                                    File fp = new File(sdcardPath + rule.resolved);
                                    long size = this.getFileSize(fp);
                                    if (fp.exists()) {
                                        this.addItem(fp, pkg, appName, size);
                                    }
                                }
                            } else {
                                boolean matched = false;
                                // Before expansion, the rule is tested on every root against the
                                // package's full rule list through matchesPattern. A match on any
                                // root skips expansion for this rule.
                                for (String sdcardPath : storageRoots) {
                                    String path = sdcardPath + rule.resolved;
                                    if (this.matchesPattern(path, this.pathRulesByPackage.get(
                                            pkg))) {
                                        matched = true;
                                        break;
                                    }
                                }
                                if (matched) continue;
                                // Each rule's expansion runs in its own try, so an exception from
                                // one rule is logged and the remaining rules still run.
                                try {
                                    this.reportWildcardMatches(rule, pkg, appName);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Lets the cancel checks deep inside the directory loops leave the whole residual
            // phase at once.
            loop:
            for (String pkg : residualsByPackage.keySet()) {
                if (cancelled.get()) break;
                if (TextUtils.isEmpty(pkg)) continue;
                pkg = pkg.trim();
                if (residualsByPackage.get(pkg) == null) continue;
                boolean whitelisted = false;
                // The whitelist test here joins root and key with no separator, unlike the path
                // built for scanning further down.
                for (String sdcardPath : storageRoots) {
                    String filePath = sdcardPath + pkg;
                    if (this.isWhitelisted(filePath)) {
                        whitelisted = true;
                        break;
                    }
                }
                if (whitelisted) continue;
                boolean matched = false;
                // A key is kept out if any of its entries names an installed package, or has a
                // trimmed, lowercased name that appears as a value in installedPackages. Such a
                // name therefore only matches values that are stored in lowercase.
                for (ResidualInfo dirInfo : residualsByPackage.get(pkg)) {
                    // Keys with two distinct ">>>" markers skip this check. Their installed test
                    // happens later, for each matching folder, against the folder name taken from
                    // the listing.
                    if (pkg.indexOf(">>>") != -1 && pkg.lastIndexOf(
                            ">>>") != pkg.indexOf(">>>")) {
                    } else {
                        if (this.isPackageInstalled(dirInfo.packageNames)) {
                            matched = true;
                            break;
                        }
                        if (!TextUtils.isEmpty(dirInfo.name)) {
                            String title = dirInfo.name.trim().toLowerCase();
                            if (!TextUtils.isEmpty(title) && this.installedPackages.containsValue(
                                    title)) {
                                matched = true;
                                break;
                            }
                        }
                    }
                }
                if (matched) continue;
                // Each key runs in its own try, so a failure on one key is logged and the loop
                // moves on to the next key.
                try {
                    for (String sdcardPath : storageRoots) {
                        String fullPath = sdcardPath + File.separator + pkg;
                        ArrayList<String> pathList = new ArrayList<>();
                        // Handles keys that wrap a regex between two ">>>" markers. Example: root
                        // "/sd" and key "x/>>>b.*>>>". Then pathPath is "/sd/x/", prefix and the
                        // folder regex text are "b.*", and regexStr is "/sd/x/b.*". A child at
                        // "/sd/x/bq" matches, so sub becomes "bq", and the child is kept only if
                        // "bq" is not an installed package.
                        if (fullPath.indexOf(">>>") != -1 && pkg.lastIndexOf(
                                ">>>") != pkg.indexOf(">>>")) {
                            String prefix = fullPath.substring(fullPath.indexOf(
                                    ">>>")).replace(">>>", "");
                            String pathPath = fullPath.substring(0, fullPath.indexOf(
                                    ">>>"));
                            String regexStr = fullPath.replace(
                                    ">>>", "");
                            String tempPkg = File.separator + pkg;
                            String[] items = tempPkg.split("/");
                            if (items != null) {
                                // Taking pathPath up to and including its last separator lists the
                                // parent folder, even when the marker starts in the middle of a
                                // path segment.
                                File dir = new File(pathPath.substring(0,
                                        pathPath.lastIndexOf(File.separator) + 1));
                                try {
                                    File[] files = dir.listFiles();
                                    // This continue moves on to the next storage root, because the
                                    // child loop has not started yet.
                                    if (files == null || files.length == 0) continue;
                                    for (File dirJ : files) {
                                        if (cancelled.get()) break loop;
                                        if (dirJ == null || !dirJ.exists()) continue;
                                        // The regex is the whole absolute path with the markers
                                        // removed, and it is searched within each child's absolute
                                        // path.
                                        final Pattern p = Pattern.compile(regexStr);
                                        String resolved = AppUtils.resolvePath(storageRoots, dirJ.getAbsolutePath());
                                        if (p.matcher(dirJ.getAbsolutePath()).find()) {
                                            String sub = dirJ.getAbsolutePath().substring(
                                                    pathPath.length());
                                            // prefix is overwritten on every match, including
                                            // matches whose name belongs to an installed package.
                                            // It therefore ends as the name of the last matching
                                            // child, and that value is the package label passed to
                                            // addItem below.
                                            prefix = sub;
                                            if (!isPackageInstalled(sub))
                                                pathList.add(dirJ.getAbsolutePath());
                                        }
                                    }
                                } catch (OutOfMemoryError e) {
                                    // A listing that runs out of memory skips only this root.
                                    continue;
                                }
                                if (pathList.size() > 0) {
                                    for (String s : pathList) {
                                        File fp = new File(s);
                                        if (fp.exists()) {
                                            // The submitted path is the key joined to the root
                                            // with its markers still in it. It is submitted again
                                            // for each existing match.
                                            this.submitPath(fullPath);
                                            long size = this.getFileSize(fp);
                                            this.addItem(fp, prefix, context.getResources().getString(R.string.clean_str_mobisystems_residual_files), size);
                                        }
                                    }
                                }
                            }
                        } else if (fullPath.indexOf("<<<") != -1) {
                            String pathPath = fullPath.substring(0, fullPath.indexOf(
                                    "/<<<"));
                            String tempPkg = File.separator + pkg;
                            String[] items = tempPkg.split("/");
                            if (items != null) {
                                // The listed folder is the full path up to the first "/<<<". A key
                                // whose marker does not follow a slash makes indexOf return -1,
                                // and the substring call then throws into the per-key catch.
                                File dir = new File(pathPath);
                                try {
                                    File[] files = dir.listFiles();
                                    if (files == null || files.length == 0) continue;
                                    for (File dirJ : files) {
                                        if (cancelled.get()) break loop;
                                        if (dirJ == null || !dirJ.exists()) continue;
                                        String resolved = AppUtils.resolvePath(storageRoots, dirJ.getAbsolutePath());
                                        StringBuilder sb = new StringBuilder();
                                        for (int i = 0; i < items.length; i++) {
                                            if (cancelled.get()) break loop;
                                            if (!TextUtils.isEmpty(items[i])) {
                                                sb.append("/" +
                                                        items[i]);
                                            }
                                            if (items[i].startsWith("<<<")) {
                                                break;
                                            }
                                        }
                                        Pattern p = Pattern.compile(sb.toString().replace("<<<", ""));
                                        if (p.matcher(resolved).find()) {
                                            StringBuilder sbv = new StringBuilder();
                                            String[] tempParts = new String[items.length];
                                            for (int j = 0; j < items.length; j++) {
                                                if (cancelled.get()) break loop;
                                                String part = items[j];
                                                if (!TextUtils.isEmpty(part) && part.startsWith(
                                                        "<<<")) {
                                                    tempParts[j] = dirJ.getName();
                                                } else tempParts[j] = part;
                                            }
                                            for (String part : tempParts) {
                                                if (!TextUtils.isEmpty(part)) {
                                                    sbv.append("/" +
                                                            part);
                                                }
                                            }
                                            // Each expanded path is joined to the current root and
                                            // kept for the existence checks below.
                                            pathList.add(sdcardPath + sbv.toString());
                                        }
                                    }
                                } catch (OutOfMemoryError e) {
                                    continue;
                                }
                                if (pathList.size() > 0) {
                                    for (String s : pathList) {
                                        File fp = new File(s);
                                        if (fp.exists()) {
                                            this.submitPath(fullPath);
                                            long size = this.getFileSize(fp);
                                            // Only the first non-null ResidualInfo supplies the
                                            // package and name for the item. hasActiveResidual
                                            // depends only on the key, so when it returns true,
                                            // every entry is skipped and nothing is reported for
                                            // this path.
                                            for (ResidualInfo dirInfo : residualsByPackage.get(
                                                    pkg)) {
                                                if (dirInfo == null) continue;
                                                if (hasActiveResidual(pkg)) continue;
                                                this.addItem(fp, dirInfo.packageNames, dirInfo.name,
                                                        size);
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    File fp = new File(fullPath);
                                    if (fp.exists()) {
                                        this.submitPath(fullPath);
                                        long size = this.getFileSize(fp);
                                        for (ResidualInfo dirInfo : residualsByPackage.get(
                                                pkg)) {
                                            if (dirInfo == null) continue;
                                            if (hasActiveResidual(pkg)) continue;
                                            this.addItem(fp, dirInfo.packageNames, dirInfo.name, size);
                                            break;
                                        }
                                    }
                                }
                            }
                        } else {
                            File fp = new File(fullPath);
                            if (fp.exists()) {
                                this.submitPath(fullPath);
                                long size = this.getFileSize(fp);
                                for (ResidualInfo dirInfo : residualsByPackage.get(
                                        pkg)) {
                                    if (dirInfo == null) continue;
                                    if (hasActiveResidual(pkg)) continue;
                                    this.addItem(fp, dirInfo.packageNames, dirInfo.name, size);
                                    break;
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Runs even after a cancel has ended the phases above; the method checks the cancelled
        // flag itself inside its loop.
        this.scanAndroidDataCaches();

        try {
            // The three sets must exist before scanStorage, which clears them. Any exception from
            // the storage walk is swallowed, so the finish event below is still posted.
            emptyFolders = new HashSet<>();
            logFiles = new HashSet<>();
            tempFiles = new HashSet<>();
            scanStorage();
        } catch (Exception e) {
        }
        // Posted on every path through run(), including after cancellation, with this scanner's
        // mode and the inherited sessionId.
        EventBus.getInstance().post(new ScanFinishedEvent(this.mode, sessionId));
    }

    /**
     * Returns true when the folder has been fully handled, so the caller skips its other checks
     * for it. A matching, non-empty and non-whitelisted folder is handled in one of two ways. If
     * its name minus the last four characters is an installed package, it is scanned under
     * cacheTitle. Otherwise the whole folder is reported as one item whose package and name are
     * both residualTitle. For example, a folder "abcdefgh" is checked against the package "abcd".
     * A name shorter than four characters makes substring throw, which the catch turns into false.
     */
    public final boolean checkGameResidual(String fileName, String parentDirPath, String gamePrefix, String cacheTitle, String residualTitle) {
        try {
            if (AppUtils.isPrefixMatch(gamePrefix, fileName)) {
                File globalDir = new File(parentDirPath + File.separator + fileName);
                if (globalDir.exists() && globalDir.isDirectory()) {
                    boolean empty = isEmptyDir(globalDir.getAbsolutePath());
                    // An empty or whitelisted match returns false, so the caller still runs its
                    // remaining checks on the same folder.
                    if (empty || this.isWhitelisted(globalDir.getAbsolutePath())) {
                        return false;
                    } else {
                        String pkgName = fileName.substring(0, fileName.length() - 4);
                        if (this.installedPackages.containsKey(pkgName)) {
                            this.scanFile(
                                    globalDir,
                                    "",
                                    pkgName,
                                    cacheTitle,
                                    false,
                                    true,
                                    0);
                        } else {
                            this.submitPath(globalDir.getAbsolutePath());
                            long size = this.getFileSize(globalDir);
                            this.addItem(globalDir,
                                    residualTitle,
                                    residualTitle,
                                    size);
                        }
                        return true;
                    }
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    // 专属 APP 残留清理 (Phone Storage/Android/data)
    public void scanAndroidDataCaches() {
        // destSet gathers folders that belong to apps that are not installed, and residualSet
        // gathers whole data folders of installed apps. Each set becomes one combined item after
        // the loop. The combined items are built only when the loop ends normally, not when the
        // scan is cancelled.
        Set<String> destSet = new HashSet<>();
        Set<String> residualSet = new HashSet<>();
        for (String sdcardPath : storageRoots) {
            // Each root's Android/data folder is examined separately, and the two sets accumulate
            // across all roots.
            String pathJ = sdcardPath + File.separator + "Android/data";

            File file = new File(pathJ);
            if (!file.exists()) continue;

            File[] files;
            try {
                files = file.listFiles();
            } catch (OutOfMemoryError e) {
                continue;
            }

            if (files == null || files.length == 0) continue;
            for (File fp : files) {
                if (cancelled.get()) return;
                if (fp == null || !fp.exists()) continue;
                String fileName = fp.getName();
                if (TextUtils.isEmpty(fileName)) continue;

                // Both calls pass the same cache title but different residual titles and prefixes.
                // The first one that handles the folder ends the work on it.
                if (this.checkGameResidual(fileName, pathJ, AppUtils.decode(""), context.getString(R.string.clean_str_tencent_game_cache), context.getString(R.string.clean_str_tencent_game_residual)))
                    continue;
                if (this.checkGameResidual(fileName, pathJ, AppUtils.decode(""), context.getString(R.string.clean_str_tencent_game_cache), context.getString(R.string.clean_str_qq_game_residual)))
                    continue;
                // A matched folder of an uninstalled app is reported as one item at level 4. The
                // item carries every file and folder path found by collectPaths, and its size
                // comes from getFileSize. The checks below still run for the same folder
                // afterwards.
                if (this.isMatchedPath(fileName) && !this.isPackageInstalled(fileName)) {
                    File globalDir = new File(pathJ + File.separator + fileName);
                    if (globalDir.exists()) {
                        if (this.isWhitelisted(globalDir.getAbsolutePath())) continue;
                        boolean dirEmpty = isEmptyDir(globalDir.getAbsolutePath());
                        if (!dirEmpty) {
                            // A fresh set is needed for each folder so that dataPaths holds only
                            // this folder's paths. The set is handed to the item as it is, and it
                            // is not copied.
                            pathsToDelete = new HashSet<>();
                            this.submitPath(fileName);
                            this.collectPaths(globalDir);
                            Set<String> dataPaths = pathsToDelete;
                            String path = globalDir.getAbsolutePath();
                            String content = context.getString(R.string.clean_str_useless_game_cache);
                            JunkItem item = new JunkItem(
                                    10,
                                    null,
                                    0,
                                    null,
                                    2,
                                    true,
                                    null,
                                    content,
                                    path,
                                    null);
                            item.level = 4;
                            item.dataPaths = dataPaths;
                            item.size = this.getFileSize(globalDir);
                            item.status = 2;
                            this.submitJunk(item);
                        }
                    }
                }


                // stays true only while every existing cache folder checked below is empty
                boolean allEmpty = true;
                // Each candidate subfolder follows the same steps. A whitelisted candidate
                // continues the outer loop, which skips every remaining check for this app folder.
                // Otherwise it is scanned under a title if its app is installed, and added to
                // destSet if it is not.
                File f = new File(pathJ + File.separator + fileName + AppUtils.decode(""));

                if (f.exists()) {
                    String fileJPath = f.getAbsolutePath();
                    if (this.isWhitelisted(fileJPath)) continue;
                    boolean isEmptyDir = isEmptyDir(fileJPath);
                    // allEmpty only turns false when an existing candidate holds content. A folder
                    // with none of the candidates keeps it true.
                    allEmpty = allEmpty && isEmptyDir;
                    if (this.isPackageInstalled(fileName)) {
                        this.scanFile(
                                f,
                                "",
                                fileName,
                                context.getString(R.string.clean_str_cache_name),
                                false,
                                true,
                                0);
                    } else {
                        destSet.add(f.getAbsolutePath());
                    }
                }

                // Same steps as the candidate above, but scanned under the image cache title.
                f = new File(pathJ + File.separator + fileName + "");
                if (f.exists()) {
                    String fileJPath = f.getAbsolutePath();
                    if (this.isWhitelisted(fileJPath)) continue;
                    boolean isEmptyDir = isEmptyDir(fileJPath);
                    allEmpty = allEmpty && isEmptyDir;
                    if (this.isPackageInstalled(fileName)) {
                        this.scanFile(
                                f,
                                "",
                                fileName,
                                context.getString(R.string.clean_str_image_cache_name),
                                false,
                                true,
                                0);
                    } else {
                        destSet.add(f.getAbsolutePath());
                    }
                }
                // Same steps again, with the video cache title; the following candidates reuse the
                // cache and image cache titles.
                f = new File(pathJ + File.separator + fileName + "");
                if (f.exists()) {
                    String fileJPath = f.getAbsolutePath();
                    if (this.isWhitelisted(fileJPath)) continue;
                    boolean isEmptyDir = isEmptyDir(fileJPath);
                    allEmpty = allEmpty && isEmptyDir;
                    if (this.isPackageInstalled(fileName)) {
                        this.scanFile(
                                f,
                                "",
                                fileName,
                                context.getString(R.string.clean_str_video_cache_name),
                                false,
                                true,
                                0);
                    } else {
                        destSet.add(f.getAbsolutePath());
                    }
                }
                f = new File(pathJ + File.separator + fileName + "");
                if (f.exists()) {
                    String fileJPath = f.getAbsolutePath();
                    if (this.isWhitelisted(fileJPath)) continue;
                    boolean isEmptyDir = isEmptyDir(fileJPath);
                    allEmpty = allEmpty && isEmptyDir;
                    if (this.isPackageInstalled(fileName)) {
                        this.scanFile(
                                f,
                                "",
                                fileName,
                                context.getString(R.string.clean_str_image_cache_name),
                                false,
                                true,
                                0);
                    } else {
                        destSet.add(f.getAbsolutePath());
                    }
                }
                f = new File(pathJ + File.separator + fileName + "");
                if (f.exists()) {
                    String fileJPath = f.getAbsolutePath();
                    if (this.isWhitelisted(fileJPath)) continue;
                    boolean isEmptyDir = isEmptyDir(fileJPath);
                    allEmpty = allEmpty && isEmptyDir;
                    if (this.isPackageInstalled(fileName)) {
                        this.scanFile(
                                f,
                                "",
                                fileName,
                                context.getString(R.string.clean_str_cache_name),
                                false,
                                true,
                                0);
                    } else {
                        destSet.add(f.getAbsolutePath());
                    }
                }
                f = new File(pathJ + File.separator + fileName + "");
                if (f.exists()) {
                    String fileJPath = f.getAbsolutePath();
                    if (this.isWhitelisted(fileJPath)) continue;
                    boolean isEmptyDir = isEmptyDir(fileJPath);
                    allEmpty = allEmpty && isEmptyDir;
                    if (this.isPackageInstalled(fileName)) {
                        this.scanFile(
                                f,
                                "",
                                fileName,
                                context.getString(R.string.clean_str_cache_name),
                                false,
                                true,
                                0);
                    } else {
                        destSet.add(f.getAbsolutePath());
                    }
                }
                f = new File(pathJ + File.separator + fileName + "");
                if (f.exists()) {
                    String fileJPath = f.getAbsolutePath();
                    if (this.isWhitelisted(fileJPath)) continue;
                    boolean isEmptyDir = isEmptyDir(fileJPath);
                    allEmpty = allEmpty && isEmptyDir;
                    if (this.isPackageInstalled(fileName)) {
                        this.scanFile(
                                f,
                                "",
                                fileName,
                                context.getString(R.string.clean_str_cache_name),
                                false,
                                true,
                                0);
                    } else {
                        destSet.add(f.getAbsolutePath());
                    }
                }

                // Only when every candidate found so far is empty or absent is the app's whole
                // data folder considered as a unit.
                if (allEmpty) {
                    // This relative form is matched case-insensitively as a substring of each rule
                    // path for this package.
                    String filePath = "Android/data" + File.separator + fileName + "";

                    // skipped when a known rule folder of this package still holds more than 4 KB
                    boolean scanDataDir;
                    // With no path rules loaded at all, the data folder is always considered.
                    if (this.pathRulesByPackage.size() == 0) {
                        scanDataDir = true;
                    } else if (fileName.toLowerCase().equals(AppUtils.decode(""))) {
                        scanDataDir = false;
                    } else {
                        scanDataDir = true;
                        if (this.pathRulesByPackage.containsKey(fileName)) {
                            List<PathRule> rules = pathRulesByPackage.get(fileName);
                            for (PathRule rule : rules) {
                                String p = rule.resolved;
                                if (p.toLowerCase().contains(filePath.toLowerCase())) {
                                    // The rule path is joined to the root that is currently being
                                    // scanned. A size that cannot be read stays 0, which counts as
                                    // small. With the 4096-byte limit, a rule folder of 5000 bytes
                                    // blocks the scan, while one of 4096 bytes does not.
                                    File ruleDir = new File(sdcardPath + p);
                                    if (ruleDir.exists() && ruleDir.isDirectory()) {
                                        long size = 0;
                                        try {
                                            size = FileUtils.getInstance().sizeOfPath(ruleDir.getAbsolutePath());
                                        } catch (Throwable e) {
                                        }
                                        if (size > 4096) {
                                            scanDataDir = false;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                    if (scanDataDir) {
                        File f1 = new File(pathJ + File.separator + fileName + "");
                        if (f1.exists()) {
                            if (this.isWhitelisted(f1.getAbsolutePath())) continue;
                            // On API level 23 and above, an installed app's data folder goes to
                            // residualSet unless its name is in the skip list, and an uninstalled
                            // app's folder goes to destSet. On lower levels, only folders of
                            // uninstalled apps are collected.
                            if (Build.VERSION.SDK_INT > 22) {
                                if (this.isPackageInstalled(fileName)) {
                                    // The list is rebuilt for each folder, and contains() compares
                                    // exact, case-sensitive names.
                                    ArrayList<String> skipPackages = new ArrayList<>();
                                    skipPackages.add(AppUtils.decode(""));
                                    skipPackages.add(AppUtils.decode(""));
                                    skipPackages.add(AppUtils.decode(""));
                                    skipPackages.add(AppUtils.decode(""));
                                    skipPackages.add(AppUtils.decode(""));
                                    skipPackages.add(AppUtils.decode(""));
                                    skipPackages.add(AppUtils.decode(""));
                                    skipPackages.add(AppUtils.decode(""));
                                    skipPackages.add(AppUtils.decode(""));
                                    skipPackages.add(AppUtils.decode(""));
                                    skipPackages.add(AppUtils.decode(""));
                                    skipPackages.add(AppUtils.decode(""));
                                    skipPackages.add(AppUtils.decode(""));
                                    skipPackages.add(AppUtils.decode(""));
                                    skipPackages.add(AppUtils.decode(""));
                                    skipPackages.add(AppUtils.decode(""));
                                    if (!skipPackages.contains(fileName)) {
                                        residualSet.add(f1.getAbsolutePath());
                                    }
                                } else {
                                    destSet.add(f1.getAbsolutePath());
                                }
                            } else if (!this.isPackageInstalled(fileName)) {
                                destSet.add(f1.getAbsolutePath());
                            }
                        }
                    }
                }

                // Two regexes are searched within the folder name. The first one that matches
                // enables the extra candidate below.
                ArrayList<String> patternList = new ArrayList<>();
                patternList.add(AppUtils.decode(""));
                patternList.add(AppUtils.decode(""));

                boolean patternMatched = false;
                for (String regex : patternList) {
                    Pattern p = Pattern.compile(regex);
                    boolean status = p.matcher(fileName).find();
                    if (status) {
                        patternMatched = true;
                        break;
                    }
                }

                // true once a non-empty cache folder has been found
                boolean foundNonEmpty = false;
                // A non-empty candidate here sets foundNonEmpty, which turns off the whole
                // fallback block that follows.
                if (patternMatched) {
                    File f1 = new File(pathJ + File.separator + fileName + "");
                    if (f1.exists()) {
                        String f1Path = f1.getAbsolutePath();
                        if (this.isWhitelisted(f1Path)) continue;

                        boolean isEmptyDir = isEmptyDir(f1Path);
                        if (!isEmptyDir) foundNonEmpty = true;

                        if (this.isPackageInstalled(fileName)) {
                            String text = context.getString(R.string.clean_str_cache_name);
                            this.scanFile(
                                    f1,
                                    "",
                                    fileName,
                                    text,
                                    false,
                                    true,
                                    0);
                        } else {
                            destSet.add(f1.getAbsolutePath());
                        }
                    }
                }

                // Runs when neither regex matched, or when the matched candidate was missing or
                // empty. Names that pass the decoded prefix test get two more candidates first.
                if (!foundNonEmpty) {
                    if (AppUtils.isPrefixMatch(AppUtils.decode(""), fileName)) {
                        File file1 = new File(pathJ + File.separator + fileName + "");
                        if (file1.exists()) {
                            String file1Path = file1.getAbsolutePath();
                            if (this.isWhitelisted(file1Path)) continue;
                            if (this.isPackageInstalled(fileName)) {
                                this.scanFile(
                                        file1,
                                        "",
                                        fileName,
                                        context.getString(R.string.clean_str_cache_name),
                                        false,
                                        true,
                                        0);
                            } else {
                                destSet.add(file1.getAbsolutePath());
                            }
                        }

                        file1 = new File(pathJ + File.separator + fileName + "");
                        if (file1.exists()) {
                            String file1Path = file1.getAbsolutePath();
                            if (this.isWhitelisted(file1Path)) continue;
                            if (this.isPackageInstalled(fileName)) {
                                this.scanFile(
                                        file1,
                                        "",
                                        fileName,
                                        context.getString(R.string.clean_str_cache_name),
                                        false,
                                        true,
                                        0);
                            } else {
                                destSet.add(file1.getAbsolutePath());
                            }
                        }

                    }
                    // These candidates are checked for every folder that reaches this block, and
                    // the first uses the game cache title.
                    File file1 = new File(pathJ + File.separator + fileName + "");

                    if (file1.exists()) {
                        String file1Path = file1.getAbsolutePath();
                        if (this.isWhitelisted(file1Path)) continue;
                        if (this.isPackageInstalled(fileName)) {
                            this.scanFile(
                                    file1,
                                    "",
                                    fileName,
                                    context.getString(R.string.clean_str_game_cache),
                                    false,
                                    true,
                                    0);
                        } else {
                            destSet.add(file1.getAbsolutePath());
                        }
                    }

                    file1 = new File(pathJ + File.separator + fileName + "");
                    if (file1.exists()) {
                        String file1Path = file1.getAbsolutePath();
                        if (this.isWhitelisted(file1Path)) continue;
                        if (this.isPackageInstalled(fileName)) {
                            this.scanFile(
                                    file1,
                                    "",
                                    fileName,
                                    context.getString(R.string.clean_str_cache_name),
                                    false,
                                    true,
                                    0);
                        } else {
                            destSet.add(file1.getAbsolutePath());
                        }
                    }

                    file1 = new File(pathJ + File.separator + fileName + "");
                    if (file1.exists()) {
                        String file1Path = file1.getAbsolutePath();
                        if (this.isWhitelisted(file1Path)) continue;
                        if (this.isPackageInstalled(fileName)) {
                            this.scanFile(
                                    file1,
                                    "",
                                    fileName,
                                    context.getString(R.string.clean_str_cache_name),
                                    false,
                                    true,
                                    0);
                        } else {
                            destSet.add(file1.getAbsolutePath());
                        }
                    }

                    file1 = new File(pathJ + File.separator + fileName + "");
                    if (file1.exists()) {
                        String file1Path = file1.getAbsolutePath();
                        if (this.isWhitelisted(file1Path)) continue;
                        if (this.isPackageInstalled(fileName)) {
                            this.scanFile(
                                    file1,
                                    "",
                                    fileName,
                                    context.getString(R.string.clean_str_cache_name),
                                    false,
                                    true,
                                    0);
                        } else {
                            destSet.add(file1.getAbsolutePath());
                        }
                    }

                    // The package-name test comes before the whitelist test and applies only to
                    // this candidate. Its continue skips all remaining checks for the folder, and
                    // a failure inside the test lets the checks go on.
                    file1 = new File(pathJ + File.separator + fileName + "");
                    if (file1.exists()) {
                        try {
                            if (fileName != null && fileName.equalsIgnoreCase(
                                    context.getPackageName())) {
                                // 本公司的 app 不删除
                                continue;
                            }
                        } catch (Exception e) {
                        }
                        String file1Path = file1.getAbsolutePath();
                        if (this.isWhitelisted(file1Path)) continue;
                        if (this.isPackageInstalled(fileName)) {
                            this.scanFile(
                                    file1,
                                    "",
                                    fileName,
                                    context.getString(R.string.clean_str_image_cache_name),
                                    false,
                                    true,
                                    0);
                        } else {
                            destSet.add(file1.getAbsolutePath());
                        }
                    }

                    file1 = new File(pathJ + File.separator + fileName + AppUtils.decode(""));
                    if (file1.exists()) {
                        String file1Path = file1.getAbsolutePath();
                        if (this.isWhitelisted(file1Path)) continue;
                        if (this.isPackageInstalled(fileName)) {
                            this.scanFile(
                                    file1,
                                    "",
                                    fileName,
                                    context.getString(R.string.clean_str_mi_log_cache),
                                    false,
                                    true,
                                    0);
                        } else {
                            destSet.add(file1.getAbsolutePath());
                        }
                    }
                    // Seven regexes are searched within the folder name, and any single match
                    // enables the candidate below.
                    ArrayList<String> poPathList = new ArrayList<>();
                    poPathList.add(AppUtils.decode(""));
                    poPathList.add(AppUtils.decode(""));
                    poPathList.add(AppUtils.decode(""));
                    poPathList.add(AppUtils.decode(""));
                    poPathList.add(AppUtils.decode(""));
                    poPathList.add(AppUtils.decode(""));
                    poPathList.add(AppUtils.decode(""));

                    boolean poFlag = false;
                    for (String poPath : poPathList) {
                        Pattern p = Pattern.compile(poPath);
                        boolean status = p.matcher(fileName).find();
                        if (status) {
                            poFlag = true;
                            break;
                        }
                    }

                    if (poFlag) {
                        file1 = new File(pathJ + File.separator + fileName + "");

                        if (file1.exists()) {
                            String file1Path = file1.getAbsolutePath();
                            if (this.isWhitelisted(file1Path)) continue;
                            boolean isEmptyDir = isEmptyDir(file1Path);
                            // A non-empty candidate here still suppresses the two candidates
                            // checked right after, even though this code is inside the fallback
                            // block.
                            if (!isEmptyDir) foundNonEmpty = true;

                            if (this.isPackageInstalled(fileName)) {
                                this.scanFile(
                                        file1,
                                        "",
                                        fileName,
                                        context.getString(R.string.clean_str_cache_name),
                                        false,
                                        true,
                                        0);
                            } else {
                                destSet.add(file1.getAbsolutePath());
                            }
                        }
                    }

                    // Reached only when the regex candidate above was absent, empty or not
                    // enabled.
                    if (!foundNonEmpty) {
                        file1 = new File(pathJ + File.separator + fileName + "");
                        if (file1.exists()) {
                            String file1Path = file1.getAbsolutePath();
                            if (this.isWhitelisted(file1Path)) continue;
                            if (this.isPackageInstalled(fileName)) {
                                this.scanFile(
                                        file1,
                                        "",
                                        fileName,
                                        context.getString(R.string.clean_str_cache_name),
                                        false,
                                        true,
                                        0);
                            } else {
                                destSet.add(file1.getAbsolutePath());
                            }
                        }

                        file1 = new File(pathJ + File.separator + fileName + "");
                        if (file1.exists()) {
                            String file1Path = file1.getAbsolutePath();
                            if (this.isWhitelisted(file1Path)) continue;
                            if (this.isPackageInstalled(fileName)) {
                                this.scanFile(
                                        file1,
                                        "",
                                        fileName,
                                        context.getString(R.string.clean_str_image_cache_name),
                                        false,
                                        true,
                                        0);
                            } else {
                                destSet.add(file1.getAbsolutePath());
                            }
                        }
                    }

                }

                // The last two candidates are checked for every folder, under the test data and
                // debug titles.
                File file1 = new File(pathJ + File.separator + fileName + AppUtils.decode(""));
                if (file1.exists()) {
                    String file1Path = file1.getAbsolutePath();
                    if (this.isWhitelisted(file1Path)) continue;
                    if (this.isPackageInstalled(fileName)) {
                        this.scanFile(
                                file1,
                                "",
                                fileName,
                                context.getString(R.string.clean_str_test_data_cache),
                                false,
                                true,
                                0);
                    } else {
                        destSet.add(file1.getAbsolutePath());
                    }
                }


                file1 = new File(pathJ + File.separator + fileName + "");
                if (file1.exists()) {
                    String file1Path = file1.getAbsolutePath();
                    if (this.isWhitelisted(file1Path)) continue;
                    if (this.isPackageInstalled(fileName)) {
                        this.scanFile(
                                file1,
                                "",
                                fileName,
                                context.getString(R.string.clean_str_debug_cache),
                                false,
                                true,
                                0);
                    } else {
                        destSet.add(file1.getAbsolutePath());
                    }
                }
            }
        }

        // All folders of uninstalled apps become one item at level 2, with the paths stored in
        // pkgNames. The sizes of existing paths are summed, and the item is submitted only when
        // that total is above zero.
        if (destSet.size() > 0 && destSet.size() != 0) {
            JunkItem item = new JunkItem(
                    10,
                    null,
                    0,
                    null,
                    2,
                    true,
                    null,
                    null,
                    null,
                    null);

            item.level = 2;
            item.pkgNames = destSet;
            String path = context.getResources().getString(R.string.clean_str_unity_3d_folder);
            item.title = path;
            long totalSize = 0;
            for (String pkg : destSet) {
                File fp = new File(pkg);
                if (fp.exists()) totalSize += this.getFileSize(fp);
            }
            item.size = totalSize;
            item.status = 2;
            if (totalSize > 0) this.submitJunk(item);
        }

        // Data folders of installed apps become one level-7 item that lists them in extraPaths.
        // This item is submitted even when its total size is zero.
        if (residualSet.size() > 0) {
            JunkItem item = new JunkItem(
                    2,
                    null,
                    0,
                    null,
                    2,
                    true,
                    null,
                    null,
                    null,
                    null);
            item.level = 7;
            item.extraPaths = residualSet;
            String cacheString = context.getResources().getString(R.string.clean_str_system_cache);
            item.title = cacheString;
            long totalSize = 0;
            for (String path : residualSet) {
                File fp = new File(path);
                if (fp.exists()) totalSize += this.getFileSize(fp);
            }
            item.size = totalSize;
            item.status = 2;
            this.submitJunk(item);
        }
    }

    /**
     * Adds every file and folder below the given one to pathsToDelete, which must already be
     * non-null. Children are added before their parent, so deleting in insertion order empties
     * each folder before reaching it. A folder whose listing runs out of memory adds neither its
     * children nor itself.
     */
    public final void collectPaths(File file) {
        if (cancelled.get()) return;
        if (file.exists()) {
            if (file.isFile()) {
                pathsToDelete.add(file.getAbsolutePath());
            } else {
                try {
                    File[] fs = file.listFiles();
                    if (fs != null && fs.length > 0) {
                        for (int i = 0; i < fs.length; ++i) {
                            collectPaths(fs[i]);
                        }
                    }
                    pathsToDelete.add(file.getAbsolutePath());
                } catch (OutOfMemoryError e) {
                }
            }
        }
    }

    // sdcard/a/b/c
    public int countPathDepth(File file) {
        // Returns the number of elements left after splitting the path once its first containing
        // root is cut off. With root "/storage/emulated/0", the file "/storage/emulated/0/a/b/c"
        // leaves "/a/b/c", which splits into ["", "a", "b", "c"], so the result is 4. A missing
        // file or an exception gives 0.
        try {
            if (file.exists()) {
                String path = file.getAbsolutePath();
                if (storageRoots != null) {
                    for (String exclude : storageRoots) {
                        // The first root found anywhere in the path is cut off by its length, and
                        // no other roots are tried after that.
                        if (path.indexOf(exclude) != -1) {
                            path = path.substring(exclude.length());
                            break;
                        }
                    }
                }
                String[] ps = path.split(File.separator);
                if (ps != null) {
                    return ps.length;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * @return true => skip
     */
    public final boolean hasActiveResidual(String pkg) {
        // Looks for any residual key related to pkg through AppUtils.containsPath whose entries
        // name an installed package; finding one means the caller must not report the path. Any
        // exception, such as a null entry list, ends the search with false.
        try {
            for (String path : residualsByPackage.keySet()) {
                if (AppUtils.containsPath(pkg, path)) {
                    java.util.List<ResidualInfo> dirs = residualsByPackage.get(path);
                    for (ResidualInfo dirInfo : dirs) {
                        if (this.isPackageInstalled(dirInfo.packageNames)) return true;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Set once when scanStorage starts, so the 30-second limit in scanDirectory covers the whole
     * walk across all roots, not each folder separately.
     */
    public long scanStartTime = 0;

    /**
     * Sorts plain files by suffix: the first suffix test puts a file in logFiles, the next two put
     * it in tempFiles, and any other file is ignored. Folders are walked recursively, and empty
     * ones that pass the exclusion tests go into emptyFolders.
     */
    public void scanDirectory(File fp) {
        if (cancelled.get()) return;
        if (System.currentTimeMillis() - scanStartTime > 30000) return; // 清理超时直接返回，认为未找到内容
        if (!fp.exists()) return;
        if (!fp.isDirectory()) {
            Set<String> set;
            if (fp.getAbsolutePath().endsWith(AppUtils.decode("")))
                set = logFiles;
            else if (fp.getAbsolutePath().endsWith(AppUtils.decode("")) ||
                    fp.getAbsolutePath().endsWith(AppUtils.decode("")))
                set = tempFiles;
            else return;
            set.add(fp.getAbsolutePath());
            return;
        }

        if (fp.getPath().contains(""))
            return;
        else if (countPathDepth(fp) == 0 || countPathDepth(fp) > 6) {
            return;
        }

        boolean error = false;
        File[] fs = null;
        try {
            // Running out of memory while listing skips this folder without recording it.
            fs = fp.listFiles();
        } catch (OutOfMemoryError e) {
            error = true;
        }
        if (error) return;

        try {
            if (fs == null || fs.length == 0) {
                // 空文件夹
                for (String path : AppUtils.getIgnoredPaths()) {
                    if (fp.getAbsolutePath().toLowerCase().contains(path.toLowerCase())) {
                        return;
                    }
                }
                if (this.isWhitelisted(fp.getAbsolutePath())) return;
                String temp = AppUtils.decode("");
                if (fp.getAbsolutePath().toLowerCase().indexOf(temp) != -1) return;
                this.submitPath(fp.getAbsolutePath());
                this.emptyFolders.add(fp.getAbsolutePath());
            } else {
                // Each child is re-checked for cancellation and for the time limit. An exception
                // from one child ends the walk of this folder's remaining children.
                for (File f : fs) {
                    if (cancelled.get()) return;
                    if (System.currentTimeMillis() - scanStartTime > 30000) return; // 清理超时直接返回，认为未找到内容
                    try {
                        if (f != null && f.exists() && !f.getName().equals(".") && !f.getName().equals("..")) {
                            scanDirectory(f);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
            }
        } catch (OutOfMemoryError e) {
        }
    }

    public void scanStorage() {
        // Starting the clock here gives the whole storage walk one shared 30-second budget.
        scanStartTime = System.currentTimeMillis();

        // The sets are cleared, not recreated, so run() must create them before this call.
        this.emptyFolders.clear();
        this.logFiles.clear();
        this.tempFiles.clear();
        // The external storage directory and every storage root are merged into one set, so a root
        // string that appears twice is scanned only once.
        HashSet<String> paths = new HashSet<>();

        String externalPath = Environment.getExternalStorageDirectory().getPath();
        paths.add(externalPath);
        if (storageRoots != null) {
            for (String path : storageRoots) {
                paths.add(path);
            }
        }
        for (String rootPath : paths) {
            if (cancelled.get()) return;
            if (TextUtils.isEmpty(rootPath)) continue;
            if (this.isWhitelisted(rootPath)) continue;
            String rtPath = rootPath.toLowerCase();
            // The decoded marker is searched within the lowercased root path, and a root that
            // contains it is skipped.
            if (rtPath.indexOf(AppUtils.decode("")) != -1) continue;
            File file = new File(rootPath);
            if (!file.exists() || !file.isDirectory()) continue;
            if (file.getPath().contains(""))
                continue;

            try {
                // A root with no entries is recorded as an empty folder directly, without passing
                // the exclusion tests that scanDirectory applies.
                if (file.listFiles() == null || file.listFiles().length == 0) {
                    this.submitPath(rootPath);
                    this.emptyFolders.add(rootPath);
                    continue;
                }
                scanDirectory(file);
            } catch (OutOfMemoryError e) {
            }
        }

        // Empty folders become one level-2 item with the paths in pkgNames, sized with
        // getFileSize. It is submitted whenever the set is non-empty.
        if (emptyFolders.size() > 0) {
            JunkItem item = new JunkItem(
                    10,
                    null,
                    0,
                    null,
                    2,
                    true,
                    null,
                    null,
                    null,
                    null);

            item.level = 2;
            item.pkgNames = emptyFolders;
            String path = context.getResources().getString(R.string.clean_str_empty_folder);
            item.title = path;
            long totalSize = 0;
            for (String pkg : emptyFolders) {
                File fp = new File(pkg);
                if (fp.exists()) totalSize += this.getFileSize(fp);
            }
            item.size = totalSize;
            item.status = 2;
            this.submitJunk(item);
        }

        // Log files become one level-5 item with the paths stored in apkPaths. Its size is the sum
        // of File.length() over the files that still exist.
        if (logFiles.size() > 0) {
            JunkItem item = new JunkItem(
                    10,
                    null,
                    0,
                    null,
                    2,
                    true,
                    null,
                    null,
                    null,
                    null);
            item.level = 5;
            item.apkPaths = logFiles;
            String cacheString = context.getResources().getString(R.string.clean_str_logFiles);
            item.title = cacheString;
            long totalSize = 0;
            for (String path : logFiles) {
                File fp = new File(path);
                if (fp.exists()) totalSize += fp.length();
            }
            item.size = totalSize;
            item.status = 2;
            this.submitJunk(item);
        }

        // Temp files become one level-6 item with the paths stored in obbPaths, sized the same way
        // as the log files.
        if (tempFiles.size() > 0) {
            JunkItem item = new JunkItem(
                    10,
                    null,
                    0,
                    null,
                    2,
                    true,
                    null,
                    null,
                    null,
                    null);
            item.level = 6;
            item.obbPaths = tempFiles;
            String cacheString = context.getResources().getString(R.string.clean_str_tempFiles);
            item.title = cacheString;
            long totalSize = 0;
            for (String path : tempFiles) {
                File fp = new File(path);
                if (fp.exists()) totalSize += fp.length();
            }
            item.size = totalSize;
            item.status = 2;
            this.submitJunk(item);
        }
    }
}
