/*
 * Tracks which safety question the spinner has selected in the activity's selectedIndex and
 * empties the answer field when the choice changes, so an answer typed for one question is not
 * kept for another.
 */
package app.ui.listener;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.AppLockSafeQueActivity;

public class AppLockQuestionSelectListener implements AdapterView.OnItemSelectedListener {
    private final AppLockSafeQueActivity activity;

    public AppLockQuestionSelectListener(AppLockSafeQueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Picking the question already chosen returns early and keeps the typed answer.
        if (activity.selectedIndex == position) {
            return;
        }
        activity.selectedIndex = position;
        ((EditText)activity.findView(R.id.ed_que)).setText("");
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
