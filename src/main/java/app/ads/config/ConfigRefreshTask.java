/*
 * Runnable that forces a RemoteConfig fetch; RemoteConfig posts it to retry a deferred refresh.
 */
package app.ads.config;

public class ConfigRefreshTask implements Runnable {
    public final RemoteConfig config;

    public ConfigRefreshTask(RemoteConfig remoteConfig) {
        this.config = remoteConfig;
    }

    @Override
    public void run() {
        this.config.fetch(true);
    }
}
