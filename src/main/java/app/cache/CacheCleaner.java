/*
 * Deletes the files behind junk scan results and, for installed-app items, asks the system to
 * restart packages. cleanTarget picks which path list to clean from the item's type, its level and
 * the wrapper's class. It passes each path to cleanPath, which walks directories breadth-first
 * through cleanDirectory and removes single files through deleteFile. One AtomicInteger counts the
 * deletion attempts, so that when results are posted, every tenth attempt pauses for 20 ms and
 * calls notifyCallback. The instance and the Context used for system services are static fields,
 * set by the first getInstance call.
 */
package app.cache;

import app.executor.ExecutorUtils;
import android.app.ActivityManager;
import android.content.Context;
import android.os.SystemClock;

import app.junk.model.FileEntry;
import app.junk.model.JunkItem;
import app.junk.model.PackageItem;
import app.junk.model.RuleArrayTarget;
import app.junk.model.Wrapper;
import app.ui.listener.JunkCleanListener;

import app.ads.stats.AppUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public class CacheCleaner {
    public static CacheCleaner instance;
    public static Context appContext;
    public AtomicBoolean logging = new AtomicBoolean(false);
    /**
     * Holds the packages handled by the type-4 case, keyed by package name; a repeated name
     * replaces the earlier entry.
     */
    public Map<String, FileEntry> restartedPackages = new HashMap<>();

    public static CacheCleaner getInstance(Context context) {
        if (instance == null) {
            synchronized (CacheCleaner.class) {
                if (instance == null) {
                    appContext = context;
                    instance = new CacheCleaner();
                }
            }
        }

        return instance;
    }

    /**
     * Static, so that CleanTask passes the cleaner in explicitly. The counter is shared by every
     * path of this target, so the every-tenth pacing runs across the whole target rather than
     * restarting for each path.
     */
    public static void cleanTarget(CacheCleaner cleaner, AtomicInteger counter, int requestId,
                            Wrapper<JunkItem> target, boolean postResult, CleanCallback callback) {
        // Only type 4 has its own case. Every other type falls into default, where the if-chain is
        // tested in order and at most one branch runs, so a RuleArrayTarget is handled by its item
        // list even if its level matches a later test.
        switch (target.item.type) {
            default:
                // 检查特定项目
                if (target instanceof RuleArrayTarget) {
                    List checked = ((RuleArrayTarget) target).items;

                    Iterator iter = checked.iterator();
                    while (iter.hasNext()) {
                        JunkItem.JunkDetail detail = (JunkItem.JunkDetail) iter.next();
                        if (detail == null) {
                            continue;
                        }

                        // A checked detail deletes each of its listed paths without progress
                        // notices. An unchecked detail deletes only the file named by detail.name,
                        // passing postResult along.
                        if (detail.checked) {
                            for (String path : detail.paths) {
                                // 删除已勾选项目
                                cleaner.cleanPath(counter, requestId, new File(path),
                                        false, callback);
                            }
                        } else {
                            if (detail.name != null) {
                                cleaner.cleanPath(counter, requestId, new File(detail.name),
                                        postResult, callback);
                            }
                        }
                    }

					break;
                } else if (target.item.type == 5) {
                    // Type-5 targets are cast to PackageItem, so every type-5 target must be one;
                    // empty strings in ignoredPaths are skipped.
                    List<String> paths = ((PackageItem) target).ignoredPaths;

                    for (String path : paths) {
                        if (!"".equals(path)) {
                            if (postResult) {
                                cleaner.notifyCallback(requestId, path, callback);
                            }

                            cleaner.cleanPath(counter, requestId, new File(path),
                                    postResult, callback);
                        }
                    }

					break;
                } else if (target.item.level == 2 && target.item.pkgNames != null) {
                    for (String pkg : target.item.pkgNames) {
                        if (postResult) {
                            cleaner.notifyCallback(requestId, pkg, callback);
                        }

                        cleaner.cleanPath(counter, requestId, new File(pkg), postResult, callback);
                    }

					break;
                } else if (target.item.level == 4 && target.item.dataPaths != null) {
                    for (String pkg : target.item.dataPaths) {
                        if (postResult) {
                            cleaner.notifyCallback(requestId, pkg, callback);
                        }

                        cleaner.cleanPath(counter, requestId, new File(pkg), postResult, callback);
                    }

					break;
                } else if (target.item.level == 41 && target.item.dataPaths != null) {
                    for (String pkg : target.item.dataPaths) {
                        if (postResult) {
                            cleaner.notifyCallback(requestId, pkg, callback);
                        }

                        cleaner.cleanPath(counter, requestId, new File(pkg), postResult, callback);
                    }

					break;
                } else if (target.item.level == 5 && target.item.apkPaths != null) {
                    for (String pkg : target.item.apkPaths) {
                        if (postResult) {
                            cleaner.notifyCallback(requestId, pkg, callback);
                        }

                        cleaner.cleanPath(counter, requestId, new File(pkg), postResult, callback);
                    }

					break;
                } else if (target.item.level == 7 && target.item.extraPaths != null) {
                    for (String pkg : target.item.extraPaths) {
                        if (postResult) {
                            cleaner.notifyCallback(requestId, pkg, callback);
                        }

                        cleaner.cleanPath(counter, requestId, new File(pkg), postResult, callback);
                    }

					break;
                } else if (target.item.level == 6 && target.item.obbPaths != null) {
                    for (String pkg : target.item.obbPaths) {
                        if (postResult) {
                            cleaner.notifyCallback(requestId, pkg, callback);
                        }

                        cleaner.cleanPath(counter, requestId, new File(pkg), postResult, callback);
                    }

					break;
                } else if (target.item != null && target.item.name != null) {
                    // 通知当前扫描路径
                    if (postResult) {
                        cleaner.notifyCallback(requestId, target.item.name, callback);
                    }

                    cleaner.cleanPath(counter, requestId, new File(target.item.name),
                            postResult, callback);
                }

                break;
            // 已安装软件, 关闭强制停止
            case 4:
                // This case deletes no files: it calls restartPackage for each sub-item, ignores
                // any exception, and records the item whether or not the call succeeded.
                ActivityManager am = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
                for (FileEntry pkg : target.item.subItems) {
                    try {
                        am.restartPackage(pkg.name);
                    } catch (Exception e) {
                    }

                    cleaner.restartedPackages.put(pkg.name, pkg);
                }
                break;
        }
    }

    /**
     * 删除文件或对文件夹进行删除遍历删除
     */
    public final void cleanPath(AtomicInteger counter, int requestId,
                           File path, boolean postResult, CleanCallback callback) {

        try {
            // A path that does not exist is skipped, and any exception from the walk is swallowed,
            // so one failing path does not stop the caller's loop.
            if (path.exists()) {
                cleanDirectory(counter, requestId, path, postResult, callback);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 利用两个暂存列表遍历将文件夹清空
     */
    public final void cleanDirectory(AtomicInteger counter, int requestId, final File dir,
                                boolean postResult, CleanCallback callback) {
        // pending is a FIFO queue of directories still to be listed. toDelete records directories
        // in the order they are dequeued, so every parent appears before its children.
        LinkedList<File> pending = new LinkedList<>();
        LinkedList<File> toDelete = new LinkedList<>();
        File[] current = null;

        try {
            // 第一个暂存器
            current = dir.listFiles();
        } catch (OutOfMemoryError e) {
            // If listing runs out of memory, the whole path is left untouched.
            return;
        }

        // 如果是单个文件则直接删除
        if (current == null) {
            deleteFile(counter, requestId, dir, postResult, callback);
            return;
        }

        // 遍历第一层文件目录(删除所有文件)
        for (int i = 0; i < current.length; i++) {
            if (current[i].isDirectory()) {
                // 目录压入第二个暂存器
                pending.add(current[i]);
            } else {
                deleteFile(counter, requestId, current[i], postResult, callback);
            }
        }

        while (!pending.isEmpty()) { // 遍历各级子目录(删除所有文件
            // 获取第一个目录
            File directory = pending.removeFirst();
            // The entry is checked again because it may have changed since it was queued; one that
            // is no longer a directory is deleted as a file.
            if (directory.isDirectory()) {
                // 压入等待删除的暂存器
                toDelete.add(directory);
            } else {
                deleteFile(counter, requestId, directory, postResult, callback);
                continue;
            }

            try {
                // 获取子目录
                current = directory.listFiles();

                // An unreadable directory stays in toDelete, but its contents are not walked, so
                // deleting it later fails if it is not empty.
                if (current == null) {
                    continue; // 如果子目录为空，直接进行下次循环
                }
            } catch (OutOfMemoryError e) {
                continue;
            }

            // 遍历子目录
            for (int i = 0; i < current.length; i++) {
                if (current[i].isDirectory()) {
                    // 如果是目录则压入第二个暂存器
                    pending.add(current[i]);
                } else {
                    deleteFile(counter, requestId, current[i], postResult, callback);
                }
            }
        }

        // Deleting from the end of toDelete removes the deepest directories first. For dir/a/b the
        // list is [a, b], so b is deleted, then a, and finally dir itself below.
        int count = toDelete.size();
        // 剩下的目录从后往前依次删除即可
        while (count > 0) {
            counter.getAndIncrement();
            count--;
            // 遍历所有等待删除的目录并删除
            toDelete.get(count).delete();

            // Directories also count toward the pacing, and here the notice is sent on every
            // multiple of ten whether or not the delete succeeded.
            if (postResult && counter.get() % 10 == 0) {
                SystemClock.sleep(20);

                notifyCallback(requestId, toDelete.get(count).getPath(), callback);
            }
        }

        // 清空缓存器
        pending.clear();
        toDelete.clear();
        // 删除工作目录
        dir.delete();
    }

    public final void deleteFile(AtomicInteger counter, int requestId, File dir,
                            boolean postResult, CleanCallback callback) {
        // The attempt is counted before deleting, so a failed delete still advances the counter. A
        // notice is sent only when delete returns true, postResult is set and the count is a
        // multiple of ten, for example the 10th and 20th attempts. The 20 ms sleep runs on the
        // cleaning thread.
        counter.getAndIncrement();

        if (logging.get() && dir.length() > (500 * 1024) &&
                dir.getPath().contains(AppUtils.decode(""))) {
        }

        if (dir.delete() && postResult && counter.get() % 10 == 0) {
            SystemClock.sleep(20);

            notifyCallback(requestId, dir.getPath(), callback);
        }
    }

    public final synchronized void notifyCallback(int requestId, String path, final CleanCallback callback) {
        // Synchronized on the cleaner. With a null callback nothing happens; otherwise the work
        // goes through ExecutorUtils.post instead of running on the caller's thread.
        if (callback != null) {
            ExecutorUtils.post(new Runnable() {
                @Override
                public void run() {
                    Objects.requireNonNull((JunkCleanListener) callback);
                }
            });
        }
    }

}
