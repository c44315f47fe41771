/*
 * Shows a guide that asks the user to find and enable a setting for a named app. The name comes
 * from the "PERMISSION_GUIDE_DESC" extra, or this app's own name when that extra is absent.
 * Tapping the close icon or anywhere on the root layout dismisses the screen.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import app.ads.util.AdUtils;

import com.ads.mediation.api.loader.ZYNativeAdView;

import keep.boost.phone.optimize.clean.mobile.memory.app.R;
import app.ads.AdActivity;
import app.ui.listener.FinishActivityClickListener;
import app.ui.listener.PermissionGuideFinishClickListener;

public class PermissionGuideActivity extends AdActivity {

    public static final int RESULT_NONE = 0;

    @Override
    public ZYNativeAdView createAdView() {
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_permission_guide);
        String appName = getIntent().getStringExtra("PERMISSION_GUIDE_DESC");
        // isEmpty covers both a missing extra (null) and an empty string, so either case falls
        // back to the app name.
        if (TextUtils.isEmpty(appName)) {
            appName = AdUtils.getString(R.string.app_name);
        }
        TextView desc = (TextView) findView(R.id.tv_desc);
        // The find_and_enable string is used as a format pattern, and the chosen name is its only
        // argument.
        desc.setText(String.format(AdUtils.getString(R.string.find_and_enable), appName));
        ((TextView) findView(R.id.tv_name)).setText(appName);
        findViewById(R.id.iv_close).setOnClickListener(new PermissionGuideFinishClickListener(this));
        findViewById(R.id.layout_root).setOnClickListener(new FinishActivityClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity directly instead of running the superclass back handling.
        finish();
    }
}
