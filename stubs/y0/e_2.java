// Stand-in for Room's TableInfo: a table's columns and foreign keys, as declared or as read from a database.
package y0;

import android.database.Cursor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public record e_2(String name, Map<String, a_2> columns, Set<b_2> foreignKeys, Set<d_2> indices) {

    /** Reads the table's columns and foreign keys (PRAGMA table_info and foreign_key_list). */
    public static e_2 a(z0.a_2 db, String table) {
        Map<String, a_2> columns = new HashMap<>();
        try (Cursor c = db.a.rawQuery("PRAGMA table_info(`" + table + "`)", null)) {
            while (c.moveToNext()) {
                String column = c.getString(c.getColumnIndexOrThrow("name"));
                columns.put(column, new a_2(column, c.getString(c.getColumnIndexOrThrow("type")),
                        c.getInt(c.getColumnIndexOrThrow("notnull")) != 0, c.getInt(c.getColumnIndexOrThrow("pk")),
                        c.getString(c.getColumnIndexOrThrow("dflt_value")), 2));
            }
        }
        Map<Integer, b_2> keys = new HashMap<>();
        try (Cursor c = db.a.rawQuery("PRAGMA foreign_key_list(`" + table + "`)", null)) {
            while (c.moveToNext()) {
                b_2 key = keys.computeIfAbsent(c.getInt(c.getColumnIndexOrThrow("id")), id -> new b_2(
                        c.getString(c.getColumnIndexOrThrow("table")), c.getString(c.getColumnIndexOrThrow("on_delete")),
                        c.getString(c.getColumnIndexOrThrow("on_update")), new ArrayList<>(), new ArrayList<>()));
                key.columnNames().add(c.getString(c.getColumnIndexOrThrow("from")));
                key.referenceColumnNames().add(c.getString(c.getColumnIndexOrThrow("to")));
            }
        }
        return new e_2(table, columns, new HashSet<>(keys.values()), new HashSet<>());
    }

    /** A column; where its definition came from is not compared. */
    public record a_2(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue) {
        public a_2(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
            this(name, type, notNull, primaryKeyPosition, defaultValue);
        }
    }

    public record b_2(String referenceTable, String onDelete, String onUpdate, List<String> columnNames,
                      List<String> referenceColumnNames) {
    }

    public record d_2() {
    }
}
