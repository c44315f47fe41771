/*
 * Click listener that opens the terms through PolicyActivity.openPolicy with false.
 */
package app.ui.listener;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.MainActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.PolicyActivity;

/**
 * Opens the terms of service from the main screen (openPolicy with false).
 */
public class MainTermsClickListener implements View.OnClickListener {

    /**
     * The main screen that is passed as the context to openPolicy.
     */
    public final MainActivity activity;

    public MainTermsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PolicyActivity.openPolicy(activity, false);
    }
}
