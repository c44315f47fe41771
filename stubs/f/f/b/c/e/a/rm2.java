// Stand-in for Google Mobile Ads internals (play-services-ads, not served), under the obfuscated name AdUtils uses:
// reports the initialisation status to one listener.
package f.f.b.c.e.a;

public class rm2 implements Runnable {
    public final pm2 a;
    public final f.f.b.c.a.a0.c_2 b;

    public rm2(pm2 manager, f.f.b.c.a.a0.c_2 listener) {
        a = manager;
        b = listener;
    }

    @Override
    public void run() {
        b.a(new f.f.b.c.a.a0.b());
    }
}
