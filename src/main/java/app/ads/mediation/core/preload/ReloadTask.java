package app.ads.mediation.core.preload;

import ad.view.AdLoader;

/**
 * Each run calls load(true), so the waterfall restarts from the first listed type.
 */
public class ReloadTask implements Runnable {
    public final AdLoader loader;
    public ReloadTask(AdLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.load(true);
    }
}
