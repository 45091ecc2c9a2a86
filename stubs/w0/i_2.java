// Stand-in for Room's InvalidationTracker: keeps the tracked table names.
package w0;

import java.util.Map;
import java.util.Set;

public class i_2 {
    public final String[] a;

    public i_2(n_2 database, Map<String, String> shadowTables, Map<String, Set<String>> viewTables, String... tableNames) {
        a = tableNames;
    }
}
