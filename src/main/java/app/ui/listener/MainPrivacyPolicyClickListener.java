/*
 * Click listener that opens the privacy policy through PolicyActivity.openPolicy with true.
 */
package app.ui.listener;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.main.MainActivity;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.PolicyActivity;

/**
 * Opens the privacy policy from the main screen (openPolicy with true).
 */
public class MainPrivacyPolicyClickListener implements View.OnClickListener {
    /**
     * The main screen that is passed as the context to openPolicy.
     */
    private final MainActivity activity;

    public MainPrivacyPolicyClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PolicyActivity.openPolicy(activity, true);
    }
}
