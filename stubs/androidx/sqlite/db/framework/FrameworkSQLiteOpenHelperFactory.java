// Stand-in for the SQLite support library's framework open-helper factory.
package androidx.sqlite.db.framework;

/**
 * Empty, unlike the library's factory, which creates open helpers from a configuration.
 */
public class FrameworkSQLiteOpenHelperFactory {
}
