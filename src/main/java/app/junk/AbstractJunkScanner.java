/*
 * Scans storage for junk. It holds per-scan state (a cancel flag, a map of installed packages, a
 * whitelist, storage roots and a session id) and provides helpers that measure files, build
 * JunkItem records and post them on the EventBus. scanFile and scanCacheDir both build items and
 * hand them to submitJunk, which is the single gate before a JunkFoundEvent is posted.
 * isPackageInstalled, isWhitelisted and matchesPattern answer lookups against the package map and
 * the whitelist. run only waits on the ConfigIndex load lock.
 */
package app.junk;

import android.content.Context;
import android.text.TextUtils;

import app.cache.AppLabelCache;
import app.junk.model.JunkItem;
import app.junk.model.StringPair;
import app.ads.stats.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;

public abstract class AbstractJunkScanner extends AbstractTask {

    /**
     * Once set, submitJunk and submitPath post nothing more; it is atomic so another thread can
     * set it while a scan is running.
     */
    public AtomicBoolean cancelled;

    public Context context;
    /**
     * Read once from AppLabelCache in the constructor; isPackageInstalled treats its keys as
     * package names.
     */
    public Map<String, String> installedPackages;
    /**
     * Attached to every JunkFoundEvent posted by submitJunk.
     */
    public int sessionId;
    public int mode;
    /**
     * With no rule list, matchesPattern checks for an exact entry here; with rules, every entry is
     * tested against each rule pattern that matched the path.
     */
    public Set<String> whitelist;
    /**
     * Passed to AppUtils.resolvePath to resolve a path before rule patterns are applied.
     */
    public List<String> storageRoots;

    public AbstractJunkScanner(Context context) {
        this.cancelled = new AtomicBoolean(false);
        this.whitelist = new HashSet();
        this.storageRoots = new ArrayList();
        this.context = context;
        this.mode = 0;
        this.installedPackages = AppLabelCache.getInstance(context).getAppLabels();
    }

    /**
     * The synchronized body is empty, so run does no scanning itself; it returns as soon as
     * ConfigIndex's loadLock is free.
     */
    @Override
    public void run() {
        // blocks while another thread holds the rules lock
        synchronized (ConfigIndex.getInstance().loadLock) {
        }
    }

    /**
     * Directories are measured through FileUtils.sizeOfPath, and any Throwable there yields 0,
     * which submitJunk then treats as nothing to report.
     */
    public long getFileSize(File file) {
        long totalBytes = 0;
        if (file.isFile()) {
            totalBytes = file.length();
        } else {
            try {
                totalBytes = FileUtils.getInstance().sizeOfPath(file.getPath());
            } catch (Throwable th) {
            }
        }
        return totalBytes;
    }

    /**
     * A null listing (missing path, plain file, unreadable directory) and an OutOfMemoryError both
     * count as empty, so a file path returns true.
     */
    public boolean isEmptyDir(String path) {
        boolean empty = true;
        try {
            File[] files = new File(path).listFiles();
            if (files == null) {
                return true;
            }
            if (files.length != 0) {
                empty = false;
            }
            return empty;
        } catch (OutOfMemoryError e) {
            return true;
        }
    }

    /**
     * The label is packageName when it is non-empty, otherwise the app name looked up from
     * appName, falling back to "Application", and it is formatted into the junk-suffix string.
     */
    public void scanFile(File file, String packageName, String appName, String rule, boolean isTrash, boolean isSystem, long totalSize) {
        String name;
        if (TextUtils.isEmpty(packageName)) {
            name = AppUtils.getAppName(this.context, appName);
            if (TextUtils.isEmpty(name)) {
                name = "Application";
            }
        } else {
            name = packageName;
        }

        name = String.format(this.context.getString(R.string.clean_str_junk_suffix), JunkUtils.sanitize(name).replaceAll("", ""));
        JunkItem junkItem = new JunkItem(2, null, totalSize, appName, isSystem ? 2 : 1, isSystem, rule, name, file.getAbsolutePath(), null);
        junkItem.level = 0;
        // The caller's totalSize only reaches the constructor; the size that is kept is measured
        // here.
        totalSize = getFileSize(file);
        junkItem.size = totalSize;
        // A directory is submitted when it lists at least one entry, but submitJunk still drops it
        // if the measured size is 0.
        if (file.isDirectory()) {
            try {
                File[] listFiles = file.listFiles();
                if (listFiles != null && listFiles.length > 0) {
                    submitJunk(junkItem);
                }
            } catch (OutOfMemoryError e) {
            }
        } else if (totalSize > 0) {
            submitJunk(junkItem);
        }
    }


    /**
     * Builds a type-10, level-4 item named by pair.value, with status 2. dataPaths holds the
     * caller's set itself, not a copy. The item is submitted without checking its contents, so
     * only a size of 0 keeps it from being posted.
     */
    public void scanCacheDir(Set<String> scanPath, File cacheFile, StringPair pair) {
        String rule = pair.value;
        String name = cacheFile.getAbsolutePath();
        JunkItem junkInfo = new JunkItem(10, null, 0, null, 2, true, null, rule, name, null);
        junkInfo.level = 4;
        junkInfo.dataPaths = scanPath;
        junkInfo.size = getFileSize(cacheFile);
        junkInfo.status = 2;
        submitJunk(junkInfo);
    }


    /**
     * Checks run in order: size of 0 or less, then the cancel flag, then the name keyword filter,
     * and only after all three is the event posted.
     */
    public void submitJunk(JunkItem junkItem) {
        if (junkItem.size <= 0) {
            return;
        }
        if (!cancelled.get()) {
            String name = junkItem.name;
            boolean excluded = false;
            if (name != null) {
                List<String> keywords = new ArrayList<>();
                keywords.add(AppUtils.decode(""));
                // items whose name contains an excluded keyword are not submitted
                for (String keyword : keywords) {
                    if (name.toLowerCase().contains(keyword.toLowerCase())) {
                        excluded = true;
                        break;
                    }
                }
            }
            if (!excluded) {
                EventBus.getInstance().post(new JunkFoundEvent(junkItem, this.sessionId));
            }
        }
    }

    /**
     * With a "+" in the name, each trimmed part is looked up and any hit returns true; for example
     * "a.b+c.d" is true if only "c.d" is installed. A single name is looked up untrimmed.
     */
    public boolean isPackageInstalled(String pkgName) {
        if (!TextUtils.isEmpty(pkgName) && pkgName.indexOf("+") != -1) {
            String[] split = pkgName.split("\\+");
            if (split == null) {
                return false;
            }
            for (String use : split) {
                if (!TextUtils.isEmpty(use) && this.installedPackages.containsKey(use.trim())) {
                    return true;
                }
            }
        } else if (!TextUtils.isEmpty(pkgName) && this.installedPackages.containsKey(pkgName)) {
            return true;
        }
        return false;
    }

    /**
     * With a null rule list, this is an exact whitelist lookup. Otherwise the path is resolved,
     * and each rule containing "<<<" has the marker removed and is compiled. A rule returns true
     * only if it finds a match in the resolved path and also in some whitelist entry. Any
     * exception, such as a bad regex, is printed and gives false.
     */
    public boolean matchesPattern(String param, List<ConfigIndex.PathRule> regexList) {
        try {
            String resolved;
            if (regexList == null) {
                resolved = param;
                if (this.whitelist != null && this.whitelist.contains(resolved)) {
                    return true;
                }
            } else if (!TextUtils.isEmpty(param)) {
                resolved = AppUtils.resolvePath(this.storageRoots, param);
                for (ConfigIndex.PathRule pathRule : regexList) {
                    // empty rules and rules without the "<<<" marker are skipped
                    if (!TextUtils.isEmpty(pathRule.resolved) && pathRule.resolved.indexOf("<<<") >= 0) {
                        // The pattern is compiled again on every call for every qualifying rule.
                        Pattern pattern = Pattern.compile(pathRule.resolved.replace("<<<", ""));
                        if (pattern.matcher(resolved).find()) {
                            for (String param1 : this.whitelist) {
                                if (pattern.matcher(param1).find()) {
                                    return true;
                                }
                            }
                        } else {
                            continue;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public boolean isMatchedPath(String param) {
        return AppUtils.matchPath("", param);
    }

    public boolean isWhitelisted(String param1) {
        return matchesPattern(param1, null);
    }

    /**
     * Posts a ScanPathEvent with the path unless the scan has been cancelled.
     */
    public void submitPath(String param1) {
        if (!cancelled.get()) {
            EventBus.getInstance().post(new ScanPathEvent(param1));
        }
    }
}
