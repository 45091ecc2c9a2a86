// Stand-in for the SQLite support library's SupportSQLiteOpenHelper.
package androidx.sqlite.db;

/**
 * Has two methods; the library interface also declares getReadableDatabase, getDatabaseName and
 * close.
 */
public interface SupportSQLiteOpenHelper {
    void setWriteAheadLoggingEnabled(boolean enabled);

    SupportSQLiteDatabase getWritableDatabase();
}
