package app.db.schema;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import data.record.TaggedTime;
import app.model.WhiteListEntry;
import keep.boost.phone.optimize.clean.mobile.memory.app.db.gen.LockModelDao;
import keep.boost.phone.optimize.clean.mobile.memory.app.db.gen.WhiteListModelDao;

/**
 * Holds one DAO per table, each built on its own scope taken from daoConfigMap.
 */
public class DaoSession extends AbstractDaoSession {

    public final LockModelDao lockModelDao;
    public final DaoConfig lockIdentityScope;
    public final DaoConfig whiteListIdentityScope;
    public final WhiteListModelDao whiteListModelDao;

    public DaoSession(Database db, IdentityScopeType daoConfig, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);
        // daoConfigMap needs entries for both DAO classes. Each scope receives daoConfig before
        // its DAO is constructed.
        lockIdentityScope = daoConfigMap.get(LockModelDao.class).clone();
        lockIdentityScope.initIdentityScope(daoConfig);
        whiteListIdentityScope = daoConfigMap.get(WhiteListModelDao.class).clone();
        whiteListIdentityScope.initIdentityScope(daoConfig);

        lockModelDao = new LockModelDao(lockIdentityScope, this);
        whiteListModelDao = new WhiteListModelDao(whiteListIdentityScope, this);

        // Registers each entity class against its DAO in the inherited map.
        registerDao(TaggedTime.class, lockModelDao);
        registerDao(WhiteListEntry.class, whiteListModelDao);
    }
}
