/*
 * Shared preference store whose getName gives PrefsStore the name "InnerCommonData"; the other
 * monitor classes read and write referrer, channel, launch-time and server-time keys through its
 * prefs field.
 */
package app.monitor;

import app.ads.PrefsStore;

public class InnerCommonDataStore extends PrefsStore {
    public InnerCommonDataStore() {

    }

    public static InnerCommonDataStore instance;

    public static InnerCommonDataStore getInstance() {
        if (instance == null) {
            synchronized (InnerCommonDataStore.class) {
                if (instance == null) {
                    instance = new InnerCommonDataStore();
                }
            }
        }

        return instance;
    }

    @Override
    public String getName() {
        return "InnerCommonData";
    }
}
