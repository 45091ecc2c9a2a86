/*
 * Supplies the single Room database for the process. getInstance, under a class-wide lock, builds
 * a DatabaseConfiguration for the file l14_db and loads the AppDatabase_Impl subclass by
 * reflection. It hands that subclass the configuration to create its open helper, sets its
 * executors and write-ahead-logging flag, and checks type converters before caching the result in
 * instance. Later calls return the cached object, and callers reach the four tables through the
 * abstract DAO getters that the subclass implements.
 */
package net.qualenix.realneed.db;

import android.app.ActivityManager;
import android.content.Context;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.room.AutoClosingRoomOpenHelper;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.room.SQLiteCopyOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.BitSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

import net.qualenix.realneed.db.dao.AchievementDao;
import net.qualenix.realneed.db.dao.AddonDao;
import net.qualenix.realneed.db.dao.PictureDao;
import net.qualenix.realneed.db.dao.ProductDao;

public abstract class AppDatabase extends RoomDatabase {

    /**
     * Written only at the end of a successful build inside getInstance; volatile, so a thread
     * reading it sees a fully set-up database.
     */
    public static volatile AppDatabase instance;

    /**
     * The method lock makes concurrent first calls build one database rather than several; any
     * throw below leaves instance null, so the next call tries again.
     */
    public static synchronized AppDatabase getInstance(final Context context) {
        if (instance == null) {
            Context applicationContext = context.getApplicationContext();
            // An empty container: no migrations are registered.
            RoomDatabase.MigrationContainer migrationContainer = new RoomDatabase.MigrationContainer();
            // Throws IllegalArgumentException when the given context yields no application
            // context, before any database object is made.
            if (applicationContext == null) {
                throw new IllegalArgumentException("Cannot provide null context for the database.");
            }
            // The IO executor serves as both query and transaction executor in the configuration,
            // and as queryExecutor on the database below.
            Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
            FrameworkSQLiteOpenHelperFactory openHelperFactory = new FrameworkSQLiteOpenHelperFactory();
            ActivityManager activityManager;
            // 3 enables write-ahead logging; low-RAM devices fall back to 2
            int journalMode;
            DatabaseConfiguration configuration = new DatabaseConfiguration(applicationContext, "l14_db", openHelperFactory, migrationContainer, null, false,
                    journalMode = (activityManager = (ActivityManager) applicationContext.getSystemService(Context.ACTIVITY_SERVICE)) != null
                    && !activityManager.isLowRamDevice() ? 3 : 2, ioExecutor, ioExecutor, false, false, true, null, null, null, null,
                    null);
            // The generated implementation is named <ClassName>_Impl in the same package
            String packageName = AppDatabase.class.getPackage().getName();
            String canonicalName = AppDatabase.class.getCanonicalName();
            // For net.qualenix.realneed.db.AppDatabase the package prefix is stripped, giving
            // AppDatabase_Impl. A nested Outer.Inner would become Outer_Inner_Impl.
            String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName)
                    .replace('.', '_') + "_Impl";
            Object implInstance;
            try {
                // Class.forName initialises the class through AppDatabase's own loader, and
                // newInstance then needs an accessible no-argument constructor; each of the three
                // failures below is rethrown as a RuntimeException naming AppDatabase.
                implInstance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName, true,
                        AppDatabase.class.getClassLoader()).newInstance();
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(new StringBuilder("cannot find implementation for ")
                        .append(AppDatabase.class.getCanonicalName()).append(". ").append(implName).append(" does not exist")
                        .toString());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(new StringBuilder("Cannot access the constructor")
                        .append(AppDatabase.class.getCanonicalName()).toString());
            } catch (InstantiationException e) {
                throw new RuntimeException(new StringBuilder("Failed to create an instance of ")
                        .append(AppDatabase.class.getCanonicalName()).toString());
            }
            RoomDatabase database = (RoomDatabase) implInstance;
            // The subclass builds its helper from the configuration; the result is stored on the
            // database and kept in openHelper for the unwrap call.
            SupportSQLiteOpenHelper openHelper = database.openHelper = database.createOpenHelper(configuration);
            // Only a copy helper found inside openHelper is given the configuration; otherwise
            // nothing is set.
            SQLiteCopyOpenHelper copyOpenHelper = database.unwrapOpenHelper(SQLiteCopyOpenHelper.class, openHelper);
            if (copyOpenHelper != null) {
                copyOpenHelper.databaseConfiguration = configuration;
            }
            if (database.unwrapOpenHelper(AutoClosingRoomOpenHelper.class, database.openHelper) != null) {
                Objects.requireNonNull(database.invalidationTracker);
                throw null;
            }
            boolean walEnabled;
            // This follows the journal mode chosen above, so the helper and the field
            // writeAheadLoggingEnabled agree on write-ahead logging.
            if (journalMode == 3) {
                walEnabled = true;
            } else {
                walEnabled = false;
            }
            database.openHelper.setWriteAheadLoggingEnabled(walEnabled);
            database.callbacks = null;
            database.queryExecutor = ioExecutor;
            // Room then rejects queries made on the main thread.
            database.allowMainThreadQueries = false;
            database.writeAheadLoggingEnabled = walEnabled;
            // Every required type converter must be provided, and every provided one must be required
            Map requiredConverters = database.getRequiredTypeConverters();
            BitSet usedConverters = new BitSet();
            // Walks each DAO's list of required converter classes; in this database every list is
            // empty, so the inner loop body never runs.
            for (Map.Entry entry : (Set<Map.Entry>) requiredConverters.entrySet()) {
                Class daoClass = (Class) entry.getKey();
                for (Class converterClass : (List<Class>) entry.getValue()) {
                    // Searches the provided converters from last to first, so when several match,
                    // the last one wins. Example: given provided converters [A, B], where B is
                    // assignable to the required class, the search starts at index 1, matches, and
                    // sets bit 1.
                    int index = configuration.typeConverters.size() - 1;
                    while (true) {
                        if (index < 0) {
                            // A value of -1 marks that no provided converter fits.
                            index = -1;
                            break;
                        }
                        if (converterClass.isAssignableFrom(configuration.typeConverters.get(index).getClass())) {
                            usedConverters.set(index);
                            break;
                        }
                        index--;
                    }
                    if (index < 0) {
                        throw new IllegalArgumentException("A required type converter (" + converterClass + ") for "
                                + daoClass.getCanonicalName() + " is missing in the database configuration.");
                    }
                    // The map is keyed by the required converter class, not by the DAO.
                    database.typeConverters.put(converterClass, configuration.typeConverters.get(index));
                }
            }
            // Any provided converter whose bit stayed clear was never asked for and makes the
            // build fail; since no converters are required here, any entry in
            // configuration.typeConverters would throw.
            for (int index = configuration.typeConverters.size() - 1; index >= 0; index--) {
                if (!usedConverters.get(index)) {
                    Object converter = configuration.typeConverters.get(index);
                    throw new IllegalArgumentException("Unexpected type converter " + converter
                            + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.");
                }
            }
            // The cast holds because the loaded class is AppDatabase_Impl.
            instance = (AppDatabase) database;
        }
        // Reads the volatile field once into a local, so the null check and the return see the
        // same object.
        AppDatabase result = instance;
        Objects.requireNonNull(result);
        return result;
    }

    /**
     * Each getter is implemented in AppDatabase_Impl, which creates its DAO on the first call and
     * returns the same one afterwards.
     */
    public abstract AddonDao addonDao();

    public abstract PictureDao pictureDao();

    public abstract AchievementDao achievementDao();

    public abstract ProductDao productDao();
}
