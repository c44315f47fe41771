/*
 * Returns one shared DaoSession, opened through OpenHelper on the file "app.db". Calls are
 * synchronized, and a new session is built only on first use or when a different Context object is
 * passed in.
 */
package app.util;

import android.content.Context;

import app.db.schema.DaoMaster;
import app.db.schema.DaoSession;
import app.db.schema.OpenHelper;

/**
 * Opens the app's one database once per application and keeps one session on it. Android hands
 * out the same connection for reading and writing, so both modes share the session.
 */
public class DaoProvider {
    public static final String DB_NAME = "app.db";

    private static Context openedFor;
    private static DaoSession session;

    public static synchronized DaoSession get(Context context, boolean writable) {
        // Contexts are compared by identity, so passing a different Context object always opens a
        // new session.
        if (session == null || openedFor != context) {
            OpenHelper helper = new OpenHelper(context, DB_NAME, null);
            // The writable flag only takes effect when a session is created here; later calls
            // return the existing session whatever the flag says.
            session = new DaoMaster(writable ? helper.getWritableDb() : helper.getReadableDb()).newSession();
            openedFor = context;
        }
        return session;
    }
}
