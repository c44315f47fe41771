/*
 * Opens sessions on one database for schema version 1. The constructor registers the two DAO
 * classes with the base class, which keeps a config per class in daoConfigMap; every session gets
 * the same database and that config map.
 */
package app.db.schema;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

import keep.boost.phone.optimize.clean.mobile.memory.app.db.gen.LockModelDao;
import keep.boost.phone.optimize.clean.mobile.memory.app.db.gen.WhiteListModelDao;

/**
 * Registers both DAO classes for schema version 1 and opens sessions on the database.
 */
public class DaoMaster extends AbstractDaoMaster {

    public DaoMaster(Database db) {
        super(db, 1);
        registerDaoClass((Class) LockModelDao.class);
        registerDaoClass((Class) WhiteListModelDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope: within one session, loading the same row twice yields the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
