// Stand-in for Room's TableInfo: a table's columns and foreign keys, as declared or as read from a database.
package androidx.room.util;

import android.database.Cursor;
import androidx.sqlite.db.SupportSQLiteDatabase;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public record TableInfo(String name, Map<String, Column> columns, Set<ForeignKey> foreignKeys, Set<Index> indices) {

    /** Reads the table's columns and foreign keys (PRAGMA table_info and foreign_key_list). */
    public static TableInfo read(SupportSQLiteDatabase db, String table) {
        Map<String, Column> columns = new HashMap<>();
        try (Cursor c = db.database.rawQuery("PRAGMA table_info(`" + table + "`)", null)) {
            while (c.moveToNext()) {
                String column = c.getString(c.getColumnIndexOrThrow("name"));
                columns.put(column, new Column(column, c.getString(c.getColumnIndexOrThrow("type")),
                        c.getInt(c.getColumnIndexOrThrow("notnull")) != 0, c.getInt(c.getColumnIndexOrThrow("pk")),
                        c.getString(c.getColumnIndexOrThrow("dflt_value")), 2));
            }
        }
        Map<Integer, ForeignKey> keys = new HashMap<>();
        try (Cursor c = db.database.rawQuery("PRAGMA foreign_key_list(`" + table + "`)", null)) {
            while (c.moveToNext()) {
                ForeignKey key = keys.computeIfAbsent(c.getInt(c.getColumnIndexOrThrow("id")), id -> new ForeignKey(
                        c.getString(c.getColumnIndexOrThrow("table")), c.getString(c.getColumnIndexOrThrow("on_delete")),
                        c.getString(c.getColumnIndexOrThrow("on_update")), new ArrayList<>(), new ArrayList<>()));
                key.columnNames().add(c.getString(c.getColumnIndexOrThrow("from")));
                key.referenceColumnNames().add(c.getString(c.getColumnIndexOrThrow("to")));
            }
        }
        // Indices are never read and stay empty, unlike Room's read, which also loads them.
        return new TableInfo(table, columns, new HashSet<>(keys.values()), new HashSet<>());
    }

    /** A column; where its definition came from is not compared. */
    public record Column(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue) {
        /**
         * Record equality compares the exact type text and the default value, whereas Room
         * compares type affinity and weighs defaults by where the column came from.
         */
        public Column(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            this(name, type, notNull, primaryKeyPosition, defaultValue);
        }
    }

    public record ForeignKey(String referenceTable, String onDelete, String onUpdate, List<String> columnNames,
                      List<String> referenceColumnNames) {
    }

    public record Index() {
    }
}
