package k.a.b.i;

import org.greenrobot.greendao.AbstractDao;

/**
 * Construction goes through a, so the calling thread becomes the owner.
 */
public abstract class c_2<T> extends a<T> {


    public c_2(AbstractDao<T, ?> dao, String sql, String[] parameters,
               int limit, int offset) {
        super(dao, sql, parameters);

    }

}
