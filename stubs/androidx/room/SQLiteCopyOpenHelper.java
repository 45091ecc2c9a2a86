// Stand-in for Room's copy-from-asset open helper, a kind this database never uses.
package androidx.room;

/**
 * Holds only a configuration field; Room's class copies a prepackaged database file before
 * opening.
 */
public class SQLiteCopyOpenHelper {
    public DatabaseConfiguration databaseConfiguration;
}
