package net.qualenix.realneed.db;

import android.app.ActivityManager;
import android.content.Context;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.ArrayDeque;
import java.util.BitSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;

import s4.AchievementDao;
import s4.AddonDao;
import s4.PictureDao;
import s4.ProductDao;

import w0.n_2;
import w0.q_2;

public abstract class AppDatabase extends n_2 {

    public static volatile AppDatabase instance;

    /**
     * Builds the database on the first call and caches it in instance. Later calls return the
     * cached object and ignore the context they are given.
     */
    public static synchronized AppDatabase getInstance(final Context context) {
        if (instance == null) {
            Context applicationContext = context.getApplicationContext();
            n_2.b_2 migrationContainer = new n_2.b_2();
            // Only the application context goes into the configuration, so the context passed in
            // is not kept.
            if (applicationContext == null) {
                throw new IllegalArgumentException("Cannot provide null context for the database.");
            }
            Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
            a1.c_2 openHelperFactory = new a1.c_2();
            ActivityManager activityManager;
            // 3 enables write-ahead logging; low-RAM devices fall back to 2
            int journalMode;
            w0.d_2 configuration = new w0.d_2(applicationContext, "l14_db", openHelperFactory, migrationContainer, null, false,
                    journalMode = (activityManager = (ActivityManager) applicationContext.getSystemService("activity")) != null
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
                // The class is loaded and initialized by name and built through its no-argument
                // constructor. Each reflection failure is rethrown as a RuntimeException.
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
            n_2 database = (n_2) implInstance;
            z0.b_2 openHelper = database.c = database.d(configuration);
            q_2 copyOpenHelper = database.l(q_2.class, openHelper);
            if (copyOpenHelper != null) {
                copyOpenHelper.g = configuration;
            }
            if ((w0.c_2) database.l(w0.c_2.class, database.c) != null) {
                Objects.requireNonNull(database.d);
                throw null;
            }
            boolean walEnabled;
            // This follows the journal mode chosen above, so the helper and the field f agree on
            // write-ahead logging.
            if (journalMode == 3) {
                walEnabled = true;
            } else {
                walEnabled = false;
            }
            database.c.setWriteAheadLoggingEnabled(walEnabled);
            database.g = null;
            database.b = ioExecutor;
            new ArrayDeque<>();
            database.e = false;
            database.f = walEnabled;
            // Every required type converter must be provided, and every provided one must be required
            Map requiredConverters = database.e();
            BitSet usedConverters = new BitSet();
            for (Map.Entry entry : (Set<Map.Entry>) requiredConverters.entrySet()) {
                Class daoClass = (Class) entry.getKey();
                for (Class converterClass : (List<Class>) entry.getValue()) {
                    // Searches the provided converters from last to first, so the latest matching
                    // one wins and is marked as used.
                    int index = configuration.e.size() - 1;
                    while (true) {
                        if (index < 0) {
                            index = -1;
                            break;
                        }
                        if (converterClass.isAssignableFrom(configuration.e.get(index).getClass())) {
                            usedConverters.set(index);
                            break;
                        }
                        index--;
                    }
                    if (index < 0) {
                        throw new IllegalArgumentException("A required type converter (" + converterClass + ") for "
                                + daoClass.getCanonicalName() + " is missing in the database configuration.");
                    }
                    database.l.put(converterClass, configuration.e.get(index));
                }
            }
            // A provided converter that no DAO required is rejected.
            for (int index = configuration.e.size() - 1; index >= 0; index--) {
                if (!usedConverters.get(index)) {
                    Object converter = configuration.e.get(index);
                    throw new IllegalArgumentException("Unexpected type converter " + converter
                            + ". Annotate TypeConverter class with @ProvidedTypeConverter annotation or remove this converter from the builder.");
                }
            }
            // Assigned only after every check passes. If one throws, instance stays null and the
            // next call starts over.
            instance = (AppDatabase) database;
        }
        AppDatabase result = instance;
        Objects.requireNonNull(result);
        return result;
    }

    public abstract AddonDao addonDao();

    public abstract PictureDao pictureDao();

    public abstract AchievementDao achievementDao();

    public abstract ProductDao productDao();
}
