package app.db.schema;

import java.util.Map;

import k.a.b.g.d_2;

import data.record.TaggedTime;
import app.whitelist.WhiteListEntry;
import keep.boost.phone.optimize.clean.mobile.memory.app.db.gen.LockModelDao;
import keep.boost.phone.optimize.clean.mobile.memory.app.db.gen.WhiteListModelDao;

/**
 * Holds one DAO per table, each built on its own scope taken from daoConfigMap.
 */
public class DaoSession extends k.a.b.b {

    public final LockModelDao lockModelDao;
    public final k.a.b.h.a lockIdentityScope;
    public final k.a.b.h.a whiteListIdentityScope;
    public final WhiteListModelDao whiteListModelDao;

    public DaoSession(k.a.b.f.a db, d_2 daoConfig, Map<Class<? extends k.a.b.a<?, ?>>,
            k.a.b.h.a> daoConfigMap) {
        super(db);
        // daoConfigMap needs entries for both DAO classes. Each scope receives daoConfig before
        // its DAO is constructed.
        lockIdentityScope = new k.a.b.h.a(daoConfigMap.get(LockModelDao.class));
        lockIdentityScope.a(daoConfig);
        whiteListIdentityScope = new k.a.b.h.a(daoConfigMap.get(WhiteListModelDao.class));
        whiteListIdentityScope.a(daoConfig);

        lockModelDao = new LockModelDao(lockIdentityScope, this);
        whiteListModelDao = new WhiteListModelDao(whiteListIdentityScope, this);

        // Registers each entity class against its DAO in the inherited map a.
        a.put(TaggedTime.class, lockModelDao);
        a.put(WhiteListEntry.class, whiteListModelDao);
    }
}
