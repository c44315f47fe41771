/*
 * Starts deleting the photos or videos the user selected. It swaps the list layout for the delete
 * layout, rebuilds selectedItems and removes each file. It then resets the activity's progress
 * counters and schedules its deleteTask to animate the deletion. When nothing is selected, the
 * layouts are swapped back.
 */
package app.ui.listener;

import android.view.View;
import android.widget.TextView;

import app.ads.request.AdRequestManager;
import app.ads.util.AdUtils;
import app.executor.ExecutorUtils;
import keep.boost.phone.optimize.clean.mobile.memory.app.model.BigFileItem;
import app.task.DeleteFileTask;
import java.io.File;
import java.util.Iterator;
import java.util.Random;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.PhoneListActivity;

public final class PhoneListDeleteClickListener implements View.OnClickListener {
    private final PhoneListActivity activity;

    public PhoneListDeleteClickListener(PhoneListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        PhoneListActivity activity = this.activity;
        AdRequestManager.getInstance().loadAd(activity, "full_photo", false, null);
        activity.dataLayout.setVisibility(View.GONE);
        activity.deleteLayout.setVisibility(View.VISIBLE);
        // Clearing first means selectedItems holds only what collectSelectedItems adds on this
        // click.
        activity.selectedItems.clear();
        activity.collectSelectedItems();
        // With no selection nothing is scheduled and the list is shown again. This also guards
        // the division by size below.
        if (activity.selectedItems.size() != 0) {
            Iterator itr = activity.selectedItems.iterator();
            while (itr.hasNext()) {
                BigFileItem bigFileItem = (BigFileItem) itr.next();
                // Outside photo mode each file is deleted at once on the calling thread, and only
                // if the path names an existing regular file; in photo mode each path goes to a
                // DeleteFileTask on the executor.
                if (!activity.photoMode) {
                    String path = bigFileItem.path;
                    File file = new File(path);
                    if (file.exists() && file.isFile()) {
                        file.delete();
                    }
                } else {
                    String path = bigFileItem.path;
                    ExecutorUtils.execute(new DeleteFileTask(activity, path));
                }
            }

            ((TextView) activity.findView(R.id.tv_delete_photos)).setText(AdUtils.getString(activity.photoMode ? R.string.delete_photos : R.string.delete_videos));
            activity.deleteImage.setBackground(AdUtils.getDrawable(R.drawable.ic_photo_photoclean));
            activity.deleteCountText.setText(String.format(AdUtils.getString(activity.photoMode? R.string.photo_delete_tips: R.string.video_delete_tips), 1, activity.selectedItems.size()));
            // These are reset on every click so a new run starts from zero, not where an earlier
            // one stopped.
            activity.shownCount = 0;
            activity.elapsedMillis = 0;
            activity.deletePercent = 0;
            Random random = new Random();
            // millis is 1000 or 2000. With 2000 and 3 items, millisPerItem is 666 by integer
            // division, and it is 0 once the items outnumber millis.
            int millis = (random.nextInt(2) + 1) * 1000;
            activity.millisPerItem = millis / activity.selectedItems.size();
            activity.deleting = true;
            ExecutorUtils.scheduleRepeating(millis / 100, 20L, activity.deleteTask);
        } else {
            activity.dataLayout.setVisibility(View.VISIBLE);
            activity.deleteLayout.setVisibility(View.GONE);
        }
    }
}
