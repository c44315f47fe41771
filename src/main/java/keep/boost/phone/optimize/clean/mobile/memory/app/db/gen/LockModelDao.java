/*
 * Converts between LOCK_MODEL rows and LockModel objects for greenDAO. The library calls
 * bindValues to fill insert and update statements. It calls readKey and readEntity to build keys
 * and objects from a cursor row, starting at a given column offset. It calls updateKeyAfterInsert
 * to store the new row id on the entity. Column 0 is the id and column 1 the package name,
 * everywhere in this class.
 */
package keep.boost.phone.optimize.clean.mobile.memory.app.db.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import data.record.LockModel;
import app.db.schema.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO DAO for the LOCK_MODEL table, mapped to LockModel. id is the _id key and packageName is
 * the M_PACKAGE_NAME column.
 */
public class LockModelDao extends AbstractDao {

    public static final String TABLENAME = "LOCK_MODEL";


    public static class Properties {
        /**
         * Ordinals 0 and 1 must match the cursor offsets in readEntity and the one-based bind
         * positions 1 and 2 in bindValues.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property MPackageName = new Property(1, String.class, "mPackageName", false, "M_PACKAGE_NAME");
    }


    public LockModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    public Object getKey(Object o) {
        LockModel lockModel = (LockModel) o;
        // A null entity yields a null key instead of failing on the field read.
        return lockModel != null ? lockModel.id : null;
    }

    @Override
    public Object readKey(Cursor cursor, int offset) {
        // The key is the first column at the given offset; a NULL id gives null, not 0.
        return cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0));
    }

    @Override
    public Object readEntity(final Cursor cursor, final int offset) {
        return new LockModel(
                cursor.isNull(offset + 0) ? null : Long.valueOf(cursor.getLong(offset + 0)),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1)
        );
    }

    @Override
    public void bindValues(SQLiteStatement stmt, Object o) {
        LockModel entity = (LockModel) o;
        // Statements are reused, so old values are cleared first; a null field is then simply left
        // unbound, which SQLite treats as NULL.
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mPackageName = entity.packageName;
        if (mPackageName != null) {
            stmt.bindString(2, mPackageName);
        }
    }

    @Override
    public void bindValues(DatabaseStatement stmt, Object o) {
        LockModel entity = (LockModel) o;
        stmt.clearBindings();

        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mPackageName = entity.packageName;
        if (mPackageName != null) {
            stmt.bindString(2, mPackageName);
        }
    }

    @Override
    public void readEntity(Cursor cursor, Object o, int offset) {
        LockModel entity = (LockModel) o;
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.packageName = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
    }

    @Override
    public boolean hasKey(Object o) {
        // An entity whose id is still null counts as not yet stored.
        return ((LockModel) o).id != null;
    }

    @Override
    public boolean isEntityUpdateable() {
        return true;
    }

    @Override
    public Object updateKeyAfterInsert(Object o, final long rowId) {
        LockModel entity = (LockModel) o;
        // After insert the row id becomes the entity's id, so the entity then carries its key.
        entity.id = rowId;
        return entity.id;
    }

}
