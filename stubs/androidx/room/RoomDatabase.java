// Stand-in for Room's database base class: the members that the app's database sets and calls.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public abstract class RoomDatabase {
    public Executor queryExecutor;
    public SupportSQLiteOpenHelper openHelper;
    public final InvalidationTracker invalidationTracker;
    public boolean allowMainThreadQueries;
    public boolean writeAheadLoggingEnabled;
    public List<Object> callbacks;
    public final Map<Class<?>, Object> typeConverters = new HashMap<>();

    public RoomDatabase() {
        invalidationTracker = createInvalidationTracker();
    }

    public abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration);

    public abstract InvalidationTracker createInvalidationTracker();

    public abstract Map<Class<?>, List<Class<?>>> getRequiredTypeConverters();

    /** The open helper when it is of the given class, else null. */
    public <T> T unwrapOpenHelper(Class<T> type, SupportSQLiteOpenHelper helper) {
        // Checks only this helper, whereas Room's version also unwraps delegating helpers to find
        // one of the class.
        return type.isInstance(helper) ? type.cast(helper) : null;
    }

    /** Migration container; this database has no migrations. */
    public static class MigrationContainer {
    }
}
