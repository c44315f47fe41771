/*
 * Click listener that expands or collapses the other-apps list on the app-lock screen, the
 * counterpart of the important-apps toggle.
 */
package app.ui.listener;

import android.view.View;
import android.widget.ListView;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.view.UseListView;

public class OtherListToggle implements View.OnClickListener {

    public final AppLockActivity activity;

    public OtherListToggle(AppLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ListView listView;
        int visibility;
        // Any state other than VISIBLE, including INVISIBLE, is treated as hidden, so the click
        // makes the list VISIBLE. A visible list becomes GONE.
        if (activity.findViewById(R.id.lv_other).getVisibility() == View.VISIBLE) {
            listView = (UseListView) activity.findView(R.id.lv_other);
            visibility = View.GONE;
        } else {
            listView = (UseListView) activity.findView(R.id.lv_other);
            visibility = View.VISIBLE;
        }
        listView.setVisibility(visibility);
    }
}
