package k.a.b.i;

/**
 * Captures the thread that constructs it as the only owner. Queries built on one thread must not
 * be handed to another.
 */
public abstract class a<T> {
    public final k.a.b.a<T, ?> a;
    public final k.a.b.d_2<T> b;
    public final String c;
    public final String[] d;
    // the only thread this query may run on
    public final Thread e;

    public a(k.a.b.a<T, ?> dao, String sql, String[] parameters) {
        a = dao;
        b = new k.a.b.d_2<T>(dao);
        c = sql;
        d = parameters;

        // Set last, from the constructing thread, so the instance belongs to whoever called new.
        e = Thread.currentThread();
    }

}
