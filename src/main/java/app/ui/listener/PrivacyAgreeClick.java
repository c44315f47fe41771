/*
 * Records that the user accepted the privacy terms and hides the agreement panel on the main
 * screen.
 */
package app.ui.listener;

import android.view.View;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import keep.boost.phone.optimize.clean.mobile.memory.app.main.MainActivity;

import app.monitor.InnerCommonDataStore;

public class PrivacyAgreeClick implements View.OnClickListener {
    public final MainActivity activity;

    public PrivacyAgreeClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // commit writes synchronously, so the acceptance is stored before the panel disappears.
        InnerCommonDataStore.getInstance().prefs.edit().putBoolean("IS_MAIN_AGREE_PRIVACY", true).commit();
        activity.findViewById(R.id.layout_agree_base).setVisibility(View.GONE);
    }
}
