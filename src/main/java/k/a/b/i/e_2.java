package k.a.b.i;

import android.database.Cursor;

import java.util.List;

/**
 * A list query that may only run on the thread that created it.
 */
public class e_2<T> extends c_2<T> {
    public static final class b<T2> extends k.a.b.i.b<T2, e_2<T2>> {
        public final int e;
        public final int f;

        public b(k.a.b.a<T2, ?> dao, String sql, String[] parameters, int limit, int offset) {
            super(dao, sql, parameters);
            e = limit;
            f = offset;
        }
    }

    public e_2(b<T> queryData, k.a.b.a<T, ?> dao, String sql, String[] parameters, int limit, int offset) {
        super(dao, sql, parameters, limit, offset);
    }


    public List<T> a() {
        // Compared by identity against the creating thread; any other thread fails before the
        // cursor is opened.
        if (Thread.currentThread() != e) {
            throw new k.a.b.c_2("Method may be called only in owner thread, use forCurrentThread to get an instance for this thread");
        }
        Cursor cursor = this.a.b_3.g(c, d);
        k.a.b.a<T, ?> dao = this.b.a;

        try {
            return dao.g(cursor);
        } finally {
            cursor.close();
        }
    }


}
