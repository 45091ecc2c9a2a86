// Stand-in for the SQLite support library's SupportSQLiteDatabase: wraps a framework database.
package androidx.sqlite.db;

import android.database.sqlite.SQLiteDatabase;

/**
 * A class exposing the framework database, where the library has an interface.
 */
public class SupportSQLiteDatabase {
    public final SQLiteDatabase database;

    public SupportSQLiteDatabase(SQLiteDatabase database) {
        this.database = database;
    }

    public void execSQL(String sql) {
        database.execSQL(sql);
    }
}
