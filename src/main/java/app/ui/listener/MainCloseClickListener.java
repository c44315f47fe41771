/*
 * Closes the main screen on click by calling finish on the held activity; nothing is saved first.
 */
package app.ui.listener;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.MainActivity;

public class MainCloseClickListener implements View.OnClickListener {
    private final MainActivity activity;

    public MainCloseClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
