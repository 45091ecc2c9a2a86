// Stand-in for Room's RoomOpenHelper: creates the schema on first open and checks it on every open.
package w0;

import android.database.Cursor;

public class o_2 {
    public final a_2 delegate;
    private final String identityHash;
    private final String legacyHash;

    public o_2(d_2 configuration, a_2 delegate, String identityHash, String legacyHash) {
        this.delegate = delegate;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    public void onCreate(z0.a_2 db) {
        delegate.a(db);
    }

    public void onOpen(z0.a_2 db) {
        db.q("PRAGMA foreign_keys = ON");
        String stored = "";
        try (Cursor cursor = db.a.rawQuery("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1", null)) {
            if (cursor.moveToFirst()) stored = cursor.getString(0);
        } catch (RuntimeException e) {
            // No identity table: the stored hash stays empty and is refused below.
        }
        if (!identityHash.equals(stored) && !legacyHash.equals(stored)) {
            throw new IllegalStateException("Cannot verify the data integrity: the stored identity hash " + stored
                    + " differs from the schema's. Increase the version number.");
        }
        b_2 result = delegate.b(db);
        if (!result.a) {
            throw new IllegalStateException("The database schema does not match: " + result.b);
        }
    }

    public abstract static class a_2 {
        public final int version;

        public a_2(int version) {
            this.version = version;
        }

        /** Creates all tables. */
        public abstract void a(z0.a_2 db);

        /** Checks the opened database against the schema. */
        public abstract b_2 b(z0.a_2 db);
    }

    public static class b_2 {
        public final boolean a;
        public final String b;

        public b_2(boolean valid, String message) {
            a = valid;
            b = message;
        }
    }
}
