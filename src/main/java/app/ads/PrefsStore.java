/*
 * Base for stores kept in one SharedPreferences file each; a subclass only names the file.
 */
package app.ads;

import android.content.Context;
import android.content.SharedPreferences;

import keep.boost.phone.optimize.clean.mobile.memory.app.base.ApplicationBase;

/**
 * A named key-value store: prefs is the application's SharedPreferences file called getName().
 */
public abstract class PrefsStore {
    public SharedPreferences prefs;

    public PrefsStore() {
        // getName runs from this constructor before the subclass's own field initializers, so it
        // must not depend on them.
        prefs = ApplicationBase.instance.getSharedPreferences(getName(), Context.MODE_PRIVATE);
    }

    public abstract String getName();

    /** Adds one to the int under key (0 when absent), written at once. */
    public void increment(String key) {
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).commit();
    }
}
