// Stand-in for Room's auto-closing open helper, a kind this database never uses.
package androidx.room;

/**
 * Empty here, unlike Room's class, which wraps an open helper and closes it when idle.
 */
public class AutoClosingRoomOpenHelper {
}
