/*
 * Concrete form of the abstract SchemaHelper, opening the named database at schema version 1.
 */
package app.db.schema;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public class OpenHelper extends SchemaHelper {

    public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name,null);
    }
}
