package app.db.schema;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import data.record.LockModel;
import app.model.WhiteListEntry;
import keep.boost.phone.optimize.clean.mobile.memory.app.db.gen.LockModelDao;
import keep.boost.phone.optimize.clean.mobile.memory.app.db.gen.WhiteListModelDao;

/**
 * Holds one DAO per table, each built on its own copy of its config from daoConfigMap.
 */
public class DaoSession extends AbstractDaoSession {

    public final LockModelDao lockModelDao;
    public final DaoConfig lockModelDaoConfig;
    public final DaoConfig whiteListModelDaoConfig;
    public final WhiteListModelDao whiteListModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);
        // daoConfigMap needs entries for both DAO classes. Each config receives its identity scope
        // of the given type before its DAO is constructed.
        lockModelDaoConfig = daoConfigMap.get(LockModelDao.class).clone();
        lockModelDaoConfig.initIdentityScope(type);
        whiteListModelDaoConfig = daoConfigMap.get(WhiteListModelDao.class).clone();
        whiteListModelDaoConfig.initIdentityScope(type);

        lockModelDao = new LockModelDao(lockModelDaoConfig, this);
        whiteListModelDao = new WhiteListModelDao(whiteListModelDaoConfig, this);

        // Registers each entity class against its DAO in the inherited map.
        registerDao(LockModel.class, lockModelDao);
        registerDao(WhiteListEntry.class, whiteListModelDao);
    }
}
