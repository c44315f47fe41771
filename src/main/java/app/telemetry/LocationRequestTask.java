/*
 * Task that starts one bounded location request through the shared LocationProvider. Under the
 * provider's lock it checks that a fix is still worth seeking and that a location permission is
 * granted. It then asks the passive provider for updates, stores its last known location and arms
 * a 90-second timer that runs LocationTimeoutTask. The provider's requesting flag and attempt
 * count carry state between runs.
 */
package app.telemetry;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.text.TextUtils;

import java.util.Timer;

final public class LocationRequestTask extends SafeTask {

    public LocationRequestTask(SessionTracker sessionTracker) {
    }

    @Override
    public final void execute() {
        LocationProvider provider = LocationProvider.getInstance();
        // Locking the provider makes the checks and the updates below one atomic step with respect
        // to other code that locks it.
        synchronized (provider) {
            // Example: with attempts at 2 the block runs and raises it to 3, so every later run
            // skips until the count changes.
            if (provider.attempts < 3 && !provider.requesting && provider.enabled &&
                    provider.location == null) {
                Context context = AppEnvironment.instance.context;
                // Either fine or coarse permission is enough.
                if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                        == PackageManager.PERMISSION_GRANTED || context.checkCallingOrSelfPermission
                        (Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager
                        .PERMISSION_GRANTED) {
                    // The attempt is counted even if no provider name is found below.
                    provider.attempts++;
                    String providerName = null;

                    if (LocationProvider.isPassiveProviderAvailable(context)) {
                        providerName = LocationManager.PASSIVE_PROVIDER;
                    }

                    if (!TextUtils.isEmpty(providerName)) {
                        // Updates arrive on the main looper at most every 10 seconds, with no
                        // minimum distance.
                        provider.locationManager.requestLocationUpdates(providerName, 10000, 0, provider.locationListener, Looper.getMainLooper());
                    }

                    // The last known fix, which may be null, serves as a provisional location.
                    Location location = !TextUtils.isEmpty(providerName) ? provider.locationManager.getLastKnownLocation(providerName) : null;
                    provider.lastLocation = location;
                    provider.expiryTime = System.currentTimeMillis() + 90000L;
                    // Cancelling any earlier timer leaves only one timeout pending.
                    if (provider.timer != null) {
                        provider.timer.cancel();
                        provider.timer = null;
                    }
                    provider.timer = new Timer();
                    provider.timer.schedule(
                            new LocationTimeoutTask(provider),
                            90000L);
                    // Marks a request in progress so later runs skip the block above.
                    provider.requesting = true;
                }
            }
        }

    }

}
