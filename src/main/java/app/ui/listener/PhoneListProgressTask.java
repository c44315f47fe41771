package app.ui.listener;

import android.widget.TextView;

import java.util.Iterator;

import app.ads.util.AdUtils;
import app.executor.ExecutorUtils;
import keep.boost.phone.optimize.clean.mobile.memory.app.model.BigFileItem;
import keep.boost.phone.optimize.clean.mobile.memory.app.result.CleanResult;
import app.util.StatsManager;
import event.RefreshEvent;
import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.PhoneListActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.PhoneListActivity.PhoneListCleanHandler;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.ResultActivity;

/**
 * Runs once per scheduled tick to animate deleting the selected items. deletePercent counts ticks
 * from 0 to 100 and doubles as the progress percent. The last tick does the result hand-off once.
 */
public final class PhoneListProgressTask implements Runnable {
    private final PhoneListCleanHandler owner;

    public PhoneListProgressTask(PhoneListCleanHandler owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (this.owner.activity.deletePercent < 100) {
            PhoneListActivity activity = this.owner.activity;
            activity.elapsedMillis += 10;
            activity = this.owner.activity;
            activity.deletePercent += 1;
            this.owner.activity.deleteProgress.setProgress(this.owner.activity.deletePercent);
            activity = this.owner.activity;
            // The shown count steps up each time elapsedMillis (10 per tick) passes millisPerItem times
            // the count. With 1000 ms and 4 items, millisPerItem is 250, so the count becomes 1 on
            // the first tick, then 2, 3 and 4 at ticks 25, 50 and 75.
            if (activity.elapsedMillis >= activity.millisPerItem * activity.shownCount) {
                ++activity.shownCount;
                TextView deleteCountText = activity.deleteCountText;
                String string;
                if (activity.photoMode) {
                    string = AdUtils.getString(R.string.photo_delete_tips);
                } else {
                    string = AdUtils.getString(R.string.video_delete_tips);
                }

                Object[] objects = new Object[2];
                // Clamped so the text never shows more than the total. This matters when
                // millisPerItem is 0 and the count rises every tick.
                objects[0] = Math.min(activity.shownCount, activity.selectedItems.size());
                objects[1] = activity.selectedItems.size();
                deleteCountText.setText(String.format(string, objects));
            }
        } else if (!this.owner.activity.finished) {
            this.owner.activity.finished = true;
            this.owner.activity.deleting = false;
            this.owner.activity.deleteProgress.setProgress(100);
            PhoneListActivity activity = this.owner.activity;
            TextView deleteCountText = activity.deleteCountText;
            String string;
            if (activity.photoMode) {
                string = AdUtils.getString(R.string.photo_delete_tips);
            } else {
                string = AdUtils.getString(R.string.video_delete_tips);
            }

            String listdata = String.format(string, new Object[]{activity.selectedItems.size(), activity.selectedItems.size()});
            deleteCountText.setText(listdata);
            activity = this.owner.activity;
            long num = 0L;

            BigFileItem photoItem;
            // The size is added in the loop's update clause, after each item is fetched, so every
            // selected item is counted once.
            for(Iterator itr = activity.selectedItems.iterator(); itr.hasNext(); num += photoItem.size) {
                photoItem = (BigFileItem)itr.next();
            }

            // The "full_photo" placement here matches the one loaded ahead when deletion started.
            ResultActivity.start(activity, new CleanResult(AdUtils.getString(R.string.clean), AdUtils.getString(R.string.cleaned), "n_photo", "full_photo", AdUtils.formatFileSize(num)));
            AdUtils.addCleanJunkSize(num);
            org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent());
            StatsManager.getInstance().report();
            activity.finish();
            // Cancelled last, after finish(), so the task stops repeating only once the result
            // screen has been started.
            ExecutorUtils.cancelTask(this.owner.activity.deleteTask);
        }

    }
}
