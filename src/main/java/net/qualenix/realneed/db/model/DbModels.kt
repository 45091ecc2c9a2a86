/*
 * Holds the row classes the DAOs write and read, one per table, with addonId linking child rows to
 * their addon.
 */
package net.qualenix.realneed.db.model

/** Rows of the tables that AppDatabase_Impl creates; id is null until a row is inserted. */
data class AddonDbModel(
    val type: String,
    val title: String,
    val author: String,
    val description: String,
    val url: String,
    val online: String,
    val visits: String,
    val serverSize: String,
    val createdAt: String,
    val id: Long? = null
)

data class PictureDbModel(val addonId: Long, val url: String, val id: Long? = null)

data class AchievementDbModel(
    val addonId: Long,
    val title: String,
    val rarity: String,
    val receivedYesterday: String,
    val receivedTotal: String,
    val imageUrl: String?,
    val id: Long? = null
)

/**
 * price is the only numeric field besides the ids, and imageUrl may be null.
 */
data class ProductDbModel(val addonId: Long, val title: String, val price: Int, val imageUrl: String?, val id: Long? = null)
