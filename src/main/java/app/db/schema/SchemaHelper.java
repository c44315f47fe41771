/*
 * Opens a greenDAO SQLite database at schema version 1 and, when it is first created, builds the
 * LOCK_MODEL and WHITE_LIST_MODEL tables.
 */
package app.db.schema;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

public abstract class SchemaHelper extends DatabaseOpenHelper {

    public SchemaHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory, 1);
    }

    @Override
    public void onCreate(Database db) {
        Log.i("greenDAO", "Creating tables for schema version 1");
        String ifNotExistsSql = "";
        // Both tables have the same shape: an integer primary key and a package name column whose
        // UNIQUE constraint rejects a second row with the same name.
        db.execSQL("CREATE TABLE " + ifNotExistsSql + "\"LOCK_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"M_PACKAGE_NAME\" TEXT UNIQUE );"); // 1: package_name
        db.execSQL("CREATE TABLE " + ifNotExistsSql + "\"WHITE_LIST_MODEL\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"M_PACKAGE_NAME\" TEXT UNIQUE );"); // 1: package_name
    }
}
