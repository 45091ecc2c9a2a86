// Stand-in for Room's DatabaseConfiguration: keeps what the generated database reads.
package androidx.room;

import android.content.Context;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public class DatabaseConfiguration {
    public final Context context;
    public final String name;
    public final List<Object> typeConverters = Collections.emptyList();

    /**
     * Keeps only the context and name and drops every other argument, all of which Room's
     * configuration stores.
     */
    public DatabaseConfiguration(Context context, String name, FrameworkSQLiteOpenHelperFactory factory,
                                 RoomDatabase.MigrationContainer migrations, List<?> callbacks,
                                 boolean allowMainThreadQueries, int journalMode, Executor queryExecutor,
                                 Executor transactionExecutor, boolean requireMigration, boolean allowDestructiveMigration,
                                 boolean multiInstanceInvalidation, Object a, Object b, Object c, Object d, Object e) {
        this.context = context;
        this.name = name;
    }
}
