/*
 * Receives the Google Mobile Ads initialization-complete callback and does nothing with the
 * reported status.
 */
package app.ads.stats;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdMobInitListener implements OnInitializationCompleteListener {
    public AdMobInitListener() {
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {

    }
}
