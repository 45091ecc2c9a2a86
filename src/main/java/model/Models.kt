/*
 * Plain data the screens share: guide questions, addon statuses and AddonInfo, which is the addon
 * as the feed and favourites pass it around.
 */
package model

import android.content.Context
import net.qualenix.realneed.db.model.AchievementDbModel
import net.qualenix.realneed.db.model.ProductDbModel

/**
 * image is a drawable resource id, or null for no picture.
 */
data class QuestionItem(val question: String, val answer: String, val image: Int?)

class QuestionResources(val context: Context)

enum class Status { REGISTERED, UNREGISTERED }

data class AddonInfo(
    val title: String,
    val author: String,
    val description: String,
    val url: String,
    val status: Status,
    val created: String,
    val online: String,
    val visits: String,
    val serverSize: String,
    val images: List<String>,
    val achievements: List<AchievementDbModel>,
    val products: List<ProductDbModel>
)
