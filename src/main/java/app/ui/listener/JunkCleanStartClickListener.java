/*
 * Starts junk cleaning. It shows the cleaning overlay and its rotating view, then marks the
 * activity as cleaning. It splits the five junk category lists into selected wrappers to clean and
 * a summed size of unselected ones. It sets junkSize from that sum, submits one background
 * CleanTask per selected wrapper and schedules JunkCleanFinishTask after a random delay.
 */
package app.ui.listener;

import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.JunkCleanActivity;
import app.ads.stats.AppUtils;
import app.executor.ExecutorUtils;
import app.cache.CacheCleaner;
import app.cache.CleanManager;
import app.cache.CleanTask;
import app.junk.model.FileEntry;
import app.junk.model.JunkItem;
import app.junk.model.Wrapper;

public final class JunkCleanStartClickListener implements View.OnClickListener {
    public final JunkCleanActivity activity;

    public final void onClick(View view) {
        RelativeLayout layout = this.activity.cleaningLayout;
        layout.setVisibility(View.VISIBLE);

        AppUtils.startRotateAnimation(this.activity, this.activity.cleanAnimView);
        this.activity.isCleaning = true;

        // collect the selected items and sum up the size of the others
        ArrayList<Wrapper> clean = new ArrayList<>();
        // The raw List array holds the five categories in a fixed order: cache, ad, useless,
        // residual and memory. The loop below walks indexes 0 to 4, so adding a category needs
        // both this array and the bound of 5 changed.
        List[] items = new List[]{
                this.activity.cacheItems, this.activity.adItems, this.activity.uselessItems,
                this.activity.residualItems, this.activity.memoryItems
        };
        long size = 0L;
        int flag = 0;
        while (flag < 5) {
            for (Iterator subIterator = items[flag].iterator(); subIterator.hasNext(); ) {
                Wrapper next = (Wrapper) subIterator.next();
                if (next.selected) {
                    clean.add(next);
                } else {
                    // Each unselected wrapper's item must be a non-null JunkItem, because its size
                    // is read with no check.
                    size += ((JunkItem) next.item).size;
                }
                Object item = next.item;
                if (item != null) {
                    List<FileEntry> subItems = ((JunkItem) item).subItems;
                    if (subItems != null) {
                        for (FileEntry subItem : subItems) {
                        }
                    }
                }
            }
            flag++;
        }
        // junkSize is the amount about to be removed. For example, a totalJunkSize of 500 MB with
        // 120 MB left unselected gives 380 MB.
        this.activity.junkSize = (this.activity.totalJunkSize - size);

        // clean the selected items in the background
        for (Wrapper item : clean) {
            // A separate JunkCleanListener is built for each selected wrapper and passed as both
            // callbacks of its CleanTask. CleanManager.getInstance is called before its static
            // sessionId is read as the mode.
            CacheCleaner cleaner = CacheCleaner.getInstance(this.activity);
            CleanManager.getInstance(this.activity);
            int mode = CleanManager.sessionId;
            JunkCleanListener callback = new JunkCleanListener(this.activity);
            // Nothing here waits for these tasks, so the delayed finish task is scheduled whether
            // or not they have completed.
            ExecutorUtils.execute(new CleanTask(cleaner, item, mode, false, callback, callback));
        }

        // finish after a random delay of 2 to 4 seconds
        ExecutorUtils.postDelayed(((new Random()).nextInt(3) + 2) * 1000, new JunkCleanFinishTask(this.activity));
    }

    public JunkCleanStartClickListener(JunkCleanActivity junkCleanActivity) {
        this.activity = junkCleanActivity;
    }
}
