package k.a.b.i;

/**
 * Construction goes through a, so the calling thread becomes the owner.
 */
public abstract class c_2<T> extends a<T> {


    public c_2(k.a.b.a<T, ?> dao, String sql, String[] parameters,
               int limit, int offset) {
        super(dao, sql, parameters);

    }

}
