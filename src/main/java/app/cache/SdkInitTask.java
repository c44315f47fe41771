/*
 * Loads ConfigIndex with AppLabelCache's static Context. The constructor ignores its argument, so
 * that Context comes only from an earlier AppLabelCache construction.
 */
package app.cache;

import app.junk.ConfigIndex;

public class SdkInitTask implements Runnable {

    public SdkInitTask(AppLabelCache appLabelCache) {
    }

    @Override
    public void run() {
        ConfigIndex configIndex = ConfigIndex.getInstance();
        configIndex.load(AppLabelCache.appContext);

    }
}
