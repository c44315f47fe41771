/*
 * Reports memory held by other running apps as junk, without scanning any files. run gets the
 * running processes from ActivityManager and reads each process's memory once. For every package
 * in that process except this app, it submits the process name as a path and an item of that size
 * with one sub-entry named after the package. It then posts ScanFinishedEvent with mode 3 and the
 * session id.
 */
package app.junk;

import android.app.ActivityManager;
import android.content.Context;

import app.ads.util.AdUtils;
import app.junk.model.FileEntry;
import app.junk.model.JunkItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Memory held by running apps: one item per running package other than this app, sized by its
 * processes' memory. Cleaning such an item stops the package (CacheCleaner, type 4).
 */
public class MiscScanner extends AbstractJunkScanner {

    public MiscScanner(Context context) {
        super(context);
        this.mode = 3;
    }

    @Override
    public void run() {
        super.run();
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
            if (processes != null) {
                for (ActivityManager.RunningAppProcessInfo process : processes) {
                    // Cancelling only stops the loop; the finished event below is still posted.
                    if (cancelled.get()) break;
                    if (process.pkgList == null) continue;
                    long memory;
                    try {
                        // A process whose memory can't be read is skipped, along with all its
                        // packages.
                        memory = AdUtils.getProcessMemory(context, process.pid);
                    } catch (Exception e) {
                        continue;
                    }
                    for (String pkg : process.pkgList) {
                        if (pkg.equals(context.getPackageName())) continue;
                        // Every package in a shared process gets the whole process memory, so two
                        // packages in one 50 MB process yield two 50 MB items.
                        submitPath(process.processName);
                        String label = AdUtils.getAppLabel(pkg, true);
                        JunkItem item = new JunkItem(4, null, memory, pkg, 2, true, label, label, null, null);
                        FileEntry entry = new FileEntry();
                        entry.name = pkg;
                        entry.size = memory;
                        entry.count = 1;
                        item.subItems = new ArrayList<>();
                        item.subItems.add(entry);
                        submitJunk(item);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sits outside the try, so it is posted even when the scan throws.
        EventBus.getInstance().post(new ScanFinishedEvent(this.mode, sessionId));
    }
}
