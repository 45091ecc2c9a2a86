/*
 * Reads and writes the addon tables with direct SQL on the RoomDatabase's writable database. The
 * DAO interfaces name the operations, and the _Impl classes carry them out through private insert
 * and query helpers. Addon rows own their picture, achievement and product rows through addonId,
 * which is the id that insert returned for the addon. All lists are returned ordered by id.
 */
package net.qualenix.realneed.db.dao

import android.content.ContentValues
import android.database.Cursor
import androidx.core.content.contentValuesOf
import net.qualenix.realneed.db.model.AchievementDbModel
import net.qualenix.realneed.db.model.AddonDbModel
import net.qualenix.realneed.db.model.PictureDbModel
import net.qualenix.realneed.db.model.ProductDbModel
import androidx.room.RoomDatabase

interface AddonDao {
    fun insert(addon: AddonDbModel): Long
    fun all(): List<AddonDbModel>
    fun byUrl(url: String): AddonDbModel?
    fun delete(addon: AddonDbModel)
}

interface PictureDao {
    fun insert(picture: PictureDbModel): Long
    fun byAddonId(addonId: Long): List<PictureDbModel>
}

interface AchievementDao {
    fun insert(achievement: AchievementDbModel): Long
    fun byAddonId(addonId: Long): List<AchievementDbModel>
}

interface ProductDao {
    fun insert(product: ProductDbModel): Long
    fun byAddonId(addonId: Long): List<ProductDbModel>
}

/**
 * insertOrThrow returns the new row id and throws SQLException on failure instead of returning -1.
 */
private fun RoomDatabase.insert(table: String, values: ContentValues) = openHelper.writableDatabase.database.insertOrThrow(table, null, values)

/**
 * read maps each row while moveToNext succeeds. use closes the cursor after the list is built, and
 * an empty result gives an empty list.
 */
private fun <T> RoomDatabase.query(sql: String, vararg args: String, read: Cursor.() -> T): List<T> =
    openHelper.writableDatabase.database.rawQuery(sql, args).use { cursor ->
        generateSequence { if (cursor.moveToNext()) cursor.read() else null }.toList()
    }

/**
 * getColumnIndexOrThrow throws IllegalArgumentException for a column the query did not return, and
 * a NULL value comes back as null.
 */
private fun Cursor.text(column: String) = getString(getColumnIndexOrThrow(column))

private fun Cursor.long(column: String) = getLong(getColumnIndexOrThrow(column))

class AddonDao_Impl(private val db: RoomDatabase) : AddonDao {
    // The id is put even when it is null, as an SQL NULL.
    override fun insert(addon: AddonDbModel) = db.insert("addons", contentValuesOf(
        "type" to addon.type, "title" to addon.title, "author" to addon.author, "description" to addon.description,
        "url" to addon.url, "online" to addon.online, "visits" to addon.visits, "serverSize" to addon.serverSize,
        "createdAt" to addon.createdAt, "id" to addon.id))

    override fun all() = db.query("SELECT * FROM addons ORDER BY id") { addon() }

    // If several rows share one url, this returns the first, in no stated order.
    override fun byUrl(url: String) = db.query("SELECT * FROM addons WHERE url = ?", url) { addon() }.firstOrNull()

    override fun delete(addon: AddonDbModel) {
        // This deletes by id alone, so addon must be a row that was read back from the table.
        db.openHelper.writableDatabase.database.delete("addons", "id = ?", arrayOf(addon.id.toString()))
    }

    private fun Cursor.addon() = AddonDbModel(text("type"), text("title"), text("author"), text("description"),
        text("url"), text("online"), text("visits"), text("serverSize"), text("createdAt"), long("id"))
}

class PictureDao_Impl(private val db: RoomDatabase) : PictureDao {
    override fun insert(picture: PictureDbModel) = db.insert("pictures",
        contentValuesOf("addonId" to picture.addonId, "url" to picture.url, "id" to picture.id))

    /**
     * Picture rows come back in id order, so the first url is the one FavoriteAdapter shows.
     */
    override fun byAddonId(addonId: Long) = db.query("SELECT * FROM pictures WHERE addonId = ? ORDER BY id", addonId.toString()) {
        PictureDbModel(long("addonId"), text("url"), long("id"))
    }
}

class AchievementDao_Impl(private val db: RoomDatabase) : AchievementDao {
    override fun insert(achievement: AchievementDbModel) = db.insert("achievements", contentValuesOf(
        "addonId" to achievement.addonId, "title" to achievement.title, "rarity" to achievement.rarity,
        "receivedYesterday" to achievement.receivedYesterday, "receivedTotal" to achievement.receivedTotal,
        "imageUrl" to achievement.imageUrl, "id" to achievement.id))

    override fun byAddonId(addonId: Long) = db.query("SELECT * FROM achievements WHERE addonId = ? ORDER BY id", addonId.toString()) {
        // imageUrl may be NULL in the table and is read as null.
        AchievementDbModel(long("addonId"), text("title"), text("rarity"), text("receivedYesterday"),
            text("receivedTotal"), text("imageUrl"), long("id"))
    }
}

class ProductDao_Impl(private val db: RoomDatabase) : ProductDao {
    override fun insert(product: ProductDbModel) = db.insert("products", contentValuesOf("addonId" to product.addonId,
        "title" to product.title, "price" to product.price, "imageUrl" to product.imageUrl, "id" to product.id))

    override fun byAddonId(addonId: Long) = db.query("SELECT * FROM products WHERE addonId = ? ORDER BY id", addonId.toString()) {
        // price is the only column read with getInt.
        ProductDbModel(long("addonId"), text("title"), getInt(getColumnIndexOrThrow("price")), text("imageUrl"), long("id"))
    }
}
