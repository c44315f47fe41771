// Stand-in for the Flurry Analytics SDK internals (not served) that the in-tree telemetry classes use:
// the location state of the SDK.
package app.telemetry;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import java.util.Timer;

public class LocationProvider {
    private static LocationProvider instance;

    public int attempts;
    public boolean requesting;
    public boolean enabled = true;
    public Location location;
    public Location lastLocation;
    public LocationManager locationManager;
    public LocationListener locationListener;
    public long expiryTime;
    public Timer timer;

    public static synchronized LocationProvider getInstance() {
        if (instance == null) {
            instance = new LocationProvider();
            if (AppEnvironment.instance != null) {
                Context context = AppEnvironment.instance.context;
                instance.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            }
            instance.locationListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location newLocation) {
                    instance.location = newLocation;
                }
            };
        }
        return instance;
    }

    public static boolean isPassiveProviderAvailable(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager != null && manager.getAllProviders().contains(LocationManager.PASSIVE_PROVIDER);
    }
}
