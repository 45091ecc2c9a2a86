package n4

import app.ui.listener.AddonComponentBuilder
import favoritescreen.FavoriteComponentBuilder
import feedscreen.FeedComponentBuilder

interface AppComponentApi {
    fun addonSubcomponentBuilder(): AddonComponentBuilder
    fun FavoriteComponent(): FavoriteComponentBuilder
    fun FeedComponent(): FeedComponentBuilder
}
