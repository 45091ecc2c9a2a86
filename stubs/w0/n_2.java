// Stand-in for Room's database base class (RoomDatabase), under the short name the app uses.
package w0;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public abstract class n_2 {
    public Executor b;
    public z0.b_2 c;
    public final i_2 d;
    public boolean e;
    public boolean f;
    public List<Object> g;
    public final Map<Class<?>, Object> l = new HashMap<>();

    public n_2() {
        d = c();
    }

    public abstract z0.b_2 d(d_2 configuration);

    public abstract i_2 c();

    public abstract Map<Class<?>, List<Class<?>>> e();

    /** The open helper when it is of the given class, else null. */
    public <T> T l(Class<T> type, z0.b_2 helper) {
        return type.isInstance(helper) ? type.cast(helper) : null;
    }

    /** Migration container; this database has no migrations. */
    public static class b_2 {
    }
}
