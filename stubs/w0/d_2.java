// Stand-in for Room's DatabaseConfiguration: keeps what the generated database reads.
package w0;

import android.content.Context;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public class d_2 {
    public final a1.c_2 a;
    public final Context b;
    public final String c;
    public final List<Object> e = Collections.emptyList();

    public d_2(Context context, String name, a1.c_2 factory, n_2.b_2 migrations, List<?> callbacks,
               boolean allowMainThreadQueries, int journalMode, Executor queryExecutor,
               Executor transactionExecutor, boolean requireMigration, boolean allowDestructiveMigration,
               boolean multiInstanceInvalidation, Object a, Object b, Object c, Object d, Object e) {
        this.a = factory;
        this.b = context;
        this.c = name;
    }
}
