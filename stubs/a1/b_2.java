// Stand-in for the SQLite support library's framework open helper, on android.database.sqlite.
package a1;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import w0.o_2;
import z0.a_2;

public class b_2 implements z0.b_2 {
    private final SQLiteOpenHelper helper;

    public b_2(Context context, String name, o_2 callback, boolean useNoBackupDirectory) {
        helper = new SQLiteOpenHelper(context, name, null, callback.delegate.version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(new a_2(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }

            @Override
            public void onOpen(SQLiteDatabase db) {
                callback.onOpen(new a_2(db));
            }
        };
    }

    @Override
    public void setWriteAheadLoggingEnabled(boolean enabled) {
        helper.setWriteAheadLoggingEnabled(enabled);
    }

    @Override
    public a_2 getWritableDatabase() {
        return new a_2(helper.getWritableDatabase());
    }
}
