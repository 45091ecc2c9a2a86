// Stand-in for the SQLite support library's SupportSQLiteDatabase: wraps a framework database.
package z0;

import android.database.sqlite.SQLiteDatabase;

public class a_2 {
    public final SQLiteDatabase a;

    public a_2(SQLiteDatabase database) {
        a = database;
    }

    public void q(String sql) {
        a.execSQL(sql);
    }
}
