/*
 * Deletes every checked file: it moves checked items out of activity.files into a new list and
 * hands that list to deleteFiles.
 */
package app.ui.listener;

import android.view.View;

import java.util.ArrayList;

import keep.boost.phone.optimize.clean.mobile.memory.app.model.BigFileItem;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.BigFileActivity;

public class BigFileDeleteSelectedOnClick implements View.OnClickListener {
    public final BigFileActivity activity;

    public BigFileDeleteSelectedOnClick(BigFileActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ArrayList<BigFileItem> temps = new ArrayList<>();
        // Walks from the end so that remove(i) never shifts an index still to be visited. For
        // example, with checks at 1 and 2, removing 2 first leaves 1 in place. With nothing
        // checked, deleteFiles receives an empty list.
        for (int i = activity.files.size()-1;i>=0;i--){
            if (activity.files.get(i).checked) {
                temps.add(activity.files.get(i));
                activity.files.remove(i);
            }
        }
        activity.deleteFiles(temps);
    }
}
