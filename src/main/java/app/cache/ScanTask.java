/*
 * Builds and launches a junk scan. run loads ConfigIndex and gathers the storage roots, the
 * signature map and two rule maps. It then creates one scanner for each flag bit that is set: 1
 * for ApkAndResidualScanner, 4 for RuleScanner, 8 for JunkScanner and 0x10 for MiscScanner. Under
 * the CleanManager's sourceLock it resets the shared state, stores the listener, registers each
 * scanner by mode and starts them all concurrently. Finally it posts a ScanCompleteTask.
 */
package app.cache;

import app.executor.ExecutorUtils;
import app.junk.AbstractJunkScanner;
import app.junk.ConfigIndex;
import app.junk.JunkScanner;
import app.junk.ApkAndResidualScanner;
import app.junk.MiscScanner;
import app.junk.RuleScanner;
import app.junk.model.StringPair;

import app.ads.stats.AppUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class ScanTask implements Runnable {
    public final CleanManager scanState;
    public final int flags;
    public final ScanListener listener;

    @Override
    public void run() {
        // 信息配置加载
        ConfigIndex configIndex = ConfigIndex.getInstance();
        configIndex.load(CleanManager.appContext);

        // 扫描参数初始化
        List<String> storageRoots = AppUtils.getStoragePaths(CleanManager.appContext);
        Map<String, StringPair> signatures = ConfigIndex.getInstance().signatures;
        // whitelist is one set shared by every scanner that takes it, while scanPaths goes only to
        // the ApkAndResidualScanner.
        HashSet<String> scanPaths = new HashSet<>();

        // 扫描过滤规则
        HashSet<String> whitelist = new HashSet<>();

        ConfigIndex entryIndex = ConfigIndex.getInstance();
        Map<String, List<ConfigIndex.PathRule>> appEntries;
        // Only the map reference is read under loadLock; the scanners later use that same map
        // without the lock.
        synchronized (entryIndex.loadLock) {
            appEntries = entryIndex.appEntries;
        }
        ConfigIndex matchIndex = ConfigIndex.getInstance();
        Map<String, List<ConfigIndex.ResidualInfo>> groupEntries;
        synchronized (matchIndex.loadLock) {
            groupEntries = matchIndex.groupEntries;
        }

        // 扫描引擎初始化
        ArrayList<AbstractJunkScanner> scanners = new ArrayList<>();

        // Each bit is tested on its own. For example, flags 0x0D (1|4|8) start three scanners and
        // no MiscScanner.
        if ((flags & 1) > 0) {
            ApkAndResidualScanner fsScanner = new ApkAndResidualScanner(CleanManager.appContext);
            fsScanner.scanPaths = scanPaths;
            fsScanner.storageRoots = storageRoots;
            fsScanner.residualMap = signatures;
            fsScanner.whitelist = whitelist;
            scanners.add(fsScanner);
        }

        if ((flags & 4) > 0) {
            RuleScanner ruleScanner = new RuleScanner(
                    CleanManager.appContext);
            ruleScanner.storageRoots = storageRoots;
            ruleScanner.whitelist = whitelist;
            ruleScanner.appResiduals = appEntries;
            scanners.add(ruleScanner);
        }

        if ((flags & 8) > 0) {
            JunkScanner scanner = new JunkScanner(CleanManager.appContext);
            scanner.storageRoots = storageRoots;
            scanner.whitelist = whitelist;
            scanner.pathRulesByPackage = appEntries;
            scanner.residualsByPackage = groupEntries;
            scanners.add(scanner);
        }

        // 其它垃圾模式
        if ((flags & 0x10) > 0) {
            MiscScanner miscScanner = new MiscScanner(CleanManager.appContext);
            scanners.add(miscScanner);
        }

        synchronized (scanState.sourceLock) {
            // 保存扫描数据
            scanState.reset();
            scanState.listener = listener;
            scanState.sources.clear();

            // 多个扫描器分开执行
            for (AbstractJunkScanner scanner : scanners) {
                scanState.sources.put(scanner.mode, scanner);

                // 各扫描器并发执行 (注意线程数)
                scanner.sessionId = CleanManager.sessionId;
                ExecutorUtils.execute(scanner);
            }

            // 主线程停止回调
            if (scanState.listener != null) {
                // Posted right after the scanners are submitted, not after they finish; it is
                // skipped when no listener was given.
                ExecutorUtils.post(new ScanCompleteTask(scanState));
            }
        }
    }

    public ScanTask(CleanManager manager, int flags, ScanListener listener) {
        this.scanState = manager;
        this.flags = flags;
        this.listener = listener;
    }

}
