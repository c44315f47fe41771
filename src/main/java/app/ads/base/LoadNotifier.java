/*
 * Posted after a successful load, it reports the loader to its listener if still reachable.
 */
package app.ads.base;

public class LoadNotifier implements Runnable {

    public final AdLoader loader;

    public LoadNotifier(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        if (null != loader.listener.get()) {
            loader.listener.get().onLoadSuccess(loader);
        }
    }
}
