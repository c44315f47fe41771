/*
 * Toggles an app's lock state when its list row is clicked. The tag on the clicked view gives the
 * row position, and the adapter item at that position is the package name. The click updates the
 * activity's selected set, adds or deletes the matching database rows, posts a
 * LockListChangedEvent and redraws the list.
 */
package app.ui.listener;

import android.view.View;

import java.util.Arrays;
import java.util.List;

import app.ads.stats.AppUtils;
import data.record.LockModel;
import app.data.event.LockListChangedEvent;
import org.greenrobot.eventbus.EventBus;
import app.db.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import keep.boost.phone.optimize.clean.mobile.memory.app.db.gen.LockModelDao;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockActivity;

public class AppLockItemClick implements View.OnClickListener {

    public final AppLockActivity.LockListAdapter adapter;

    public AppLockItemClick(AppLockActivity.LockListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The row view must carry its position as an Integer tag; any other tag makes this cast
        // fail.
        int position = (Integer) view.getTag();
        String info = (String) adapter.getItem(position);
        if (adapter.activity.selectedPackages.contains(info)) {
            adapter.activity.selectedPackages.remove(info);
            // Unlocking queries all LockModel rows whose package column equals the clicked
            // package, and deletes them in one transaction only if any exist.
            LockModelDao dao = AppUtils.getLockDao(false);
            QueryBuilder queryBuilder = new QueryBuilder<>(dao);
            queryBuilder.where(new WhereCondition.PropertyCondition(LockModelDao.Properties.MPackageName, "=?", info));
            List models = queryBuilder.build().list();
            // Any exception here is swallowed. If the delete throws, the event is skipped, but the
            // package stays removed from the selected set.
            try {
                if (!models.isEmpty()) {
                    LockModelDao dataDao = AppUtils.getLockDao(true);
                    dataDao.deleteInTx(models);
                }
                EventBus.getDefault().post(new LockListChangedEvent());
            } catch (Exception ignored) {

            }
        } else {
            adapter.activity.selectedPackages.add(info);
            LockModel model = new LockModel();
            model.packageName = info;
            LockModelDao lockDao = AppUtils.getLockDao(true);
            // insertOrReplace writes a single row for the package, so clicking a package that is
            // already stored does not add a second row.
            lockDao.insertOrReplaceInTx(Arrays.asList(model), true);
            EventBus.getDefault().post(new LockListChangedEvent());
        }
        // Redraws the rows so each one's lock mark matches the updated selected set.
        adapter.notifyDataSetChanged();
    }
}
