/*
 * Runs the app's Room database against real SQLite files. One test stores an addon with a picture,
 * achievement and product, inspects the tables and identity hash through the raw connection, then
 * reopens the database and deletes the addon; the other plants a file whose addons table holds
 * only an id and expects the open to fail. AppDatabase caches one instance, so a reopen needs that
 * cache cleared first.
 */
package net.qualenix.realneed

import android.database.sqlite.SQLiteDatabase
import org.robolectric.RuntimeEnvironment
import net.qualenix.realneed.db.AppDatabase
import net.qualenix.realneed.db.model.AchievementDbModel
import net.qualenix.realneed.db.model.AddonDbModel
import net.qualenix.realneed.db.model.PictureDbModel
import net.qualenix.realneed.db.model.ProductDbModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class DatabaseTest : AppTest() {
    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun createsReopensAndDeletesAddonsWithTheirRows() {
        val database = AppDatabase.getInstance(context)
        val id = database.addonDao().insert(AddonDbModel("REGISTERED", "Castle", "Mira", "Walls", "http://addon", "1", "2", "3", "2024"))
        database.pictureDao().insert(PictureDbModel(id, "http://picture"))
        database.achievementDao().insert(AchievementDbModel(id, "Keep", "Rare", "1", "9", null))
        database.productDao().insert(ProductDbModel(id, "Gate", 150, null))
        val sql = database.openHelper.writableDatabase.database
        sql.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table'", null).use { cursor ->
            val tables = generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toList()
            assertTrue(tables.toString(), tables.containsAll(listOf("addons", "pictures", "achievements", "products")))
        }
        // Pins the schema's stored identity hash, so changing an entity fails this test until the
        // value is updated.
        assertEquals("39de55ad3adf38c1911a0e4491ab55b9",
            sql.compileStatement("SELECT identity_hash FROM room_master_table WHERE id = 42").simpleQueryForString())
        // Closing the connection and clearing the cache make the next getInstance open the file
        // afresh.
        sql.close()
        AppDatabase.instance = null

        val reopened = AppDatabase.getInstance(context)
        // Only the addon is deleted; the checks below expect its child rows to be gone with it.
        reopened.addonDao().delete(reopened.addonDao().byUrl("http://addon")!!)
        assertTrue(reopened.addonDao().all().isEmpty())
        assertTrue(reopened.pictureDao().byAddonId(id).isEmpty())
        assertTrue(reopened.achievementDao().byAddonId(id).isEmpty())
        assertTrue(reopened.productDao().byAddonId(id).isEmpty())
    }

    @Test
    fun refusesADatabaseWhoseAddonsTableDiffers() {
        // Parent folders are made because no database may have been opened yet in this test.
        val file = context.getDatabasePath("l14_db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { it.execSQL("CREATE TABLE addons (id INTEGER PRIMARY KEY)") }
        val error = assertThrows(IllegalStateException::class.java) { AppDatabase.getInstance(context).addonDao().all() }
        assertTrue(error.message, error.message!!.contains("addons(net.qualenix.realneed.db.model.AddonDbModel)"))
    }
}
