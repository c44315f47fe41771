// Stand-in for the Flurry Analytics SDK internals (not served) that the in-tree telemetry classes use:
// ends a location request that ran past its time.
package app.telemetry;

import java.util.TimerTask;

public class LocationTimeoutTask extends TimerTask {
    private final LocationProvider provider;

    public LocationTimeoutTask(LocationProvider provider) {
        this.provider = provider;
    }

    @Override
    public void run() {
        synchronized (provider) {
            if (provider.locationManager != null && provider.locationListener != null) {
                provider.locationManager.removeUpdates(provider.locationListener);
            }
            provider.requesting = false;
        }
    }
}
