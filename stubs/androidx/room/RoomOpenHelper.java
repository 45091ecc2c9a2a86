// Stand-in for Room's RoomOpenHelper: creates the schema on first open and checks it on every open.
package androidx.room;

import android.database.Cursor;
import androidx.sqlite.db.SupportSQLiteDatabase;

public class RoomOpenHelper {
    public final Delegate delegate;
    private final String identityHash;
    private final String legacyHash;

    public RoomOpenHelper(DatabaseConfiguration configuration, Delegate delegate, String identityHash, String legacyHash) {
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    /**
     * Only creates the tables; Room's onCreate also writes the identity hash and then calls the
     * delegate's onCreate hook.
     */
    public void onCreate(SupportSQLiteDatabase db) {
        delegate.createAllTables(db);
    }

    public void onOpen(SupportSQLiteDatabase db) {
        db.execSQL("PRAGMA foreign_keys = ON");
        String stored = "";
        try (Cursor cursor = db.database.rawQuery("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1", null)) {
            if (cursor.moveToFirst()) stored = cursor.getString(0);
        } catch (RuntimeException e) {
            // No identity table: the stored hash stays empty and is refused below.
        }
        if (!identityHash.equals(stored) && !legacyHash.equals(stored)) {
            throw new IllegalStateException("Cannot verify the data integrity: the stored identity hash " + stored
                    + " differs from the schema's. Increase the version number.");
        }
        // Validates the schema on every open, whereas Room validates it only when creating,
        // migrating or finding no identity table.
        ValidationResult result = delegate.onValidateSchema(db);
        if (!result.isValid) {
            throw new IllegalStateException("The database schema does not match: " + result.expectedFoundMsg);
        }
    }

    public abstract static class Delegate {
        public final int version;

        public Delegate(int version) {
            this.version = version;
        }

        /** Creates all tables. */
        public abstract void createAllTables(SupportSQLiteDatabase db);

        /** Checks the opened database against the schema. */
        public abstract ValidationResult onValidateSchema(SupportSQLiteDatabase db);
    }

    public static class ValidationResult {
        public final boolean isValid;
        public final String expectedFoundMsg;

        public ValidationResult(boolean isValid, String expectedFoundMsg) {
            this.isValid = isValid;
            this.expectedFoundMsg = expectedFoundMsg;
        }
    }
}
