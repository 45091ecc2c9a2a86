// Stand-in for the SQLite support library's SupportSQLiteOpenHelper.
package z0;

public interface b_2 {
    void setWriteAheadLoggingEnabled(boolean enabled);

    a_2 getWritableDatabase();
}
