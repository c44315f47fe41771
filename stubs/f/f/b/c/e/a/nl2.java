// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name AdUtils uses:
// the settings-manager interface behind MobileAds.
package f.f.b.c.e.a;

import android.os.RemoteException;

public interface nl2 {
    void o0(Object listener) throws RemoteException;

    void X3(xa adapterCreator) throws RemoteException;

    void initialize() throws RemoteException;

    void x5(String appId, f.f.b.c.c.b<?> task) throws RemoteException;
}
