/*
 * Lists the component builders that the app's object graph hands out, one per screen: addon,
 * favourites and feed.
 */
package di

import app.ui.listener.AddonComponentBuilder
import favoritescreen.FavoriteComponentBuilder
import feedscreen.FeedComponentBuilder

interface AppComponentApi {
    fun addonSubcomponentBuilder(): AddonComponentBuilder
    fun favoriteComponentBuilder(): FavoriteComponentBuilder
    fun feedComponentBuilder(): FeedComponentBuilder
}
