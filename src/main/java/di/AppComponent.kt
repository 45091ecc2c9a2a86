/*
 * Wires the app's screens by hand. Each component builder collects a view and an inflater, and its
 * build returns a component whose inject inflates the screen's layout into a binding and sets the
 * fragment's presenter, plus the feed's adapter. inBackground is the shared worker for presenters:
 * it moves results from the IO executor to the main thread. Builders must get their view and
 * inflater before inject runs.
 */
package di

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import androidx.arch.core.executor.ArchTaskExecutor
import app.ui.listener.AddonComponent
import app.ui.listener.AddonComponentBuilder
import app.ui.listener.AddonInstaller
import app.ui.listener.AddonLauncher
import app.ui.listener.AddonLoader
import app.ui.listener.AddonPresenter
import app.ui.listener.AddonView
import databinding.FavoriteBinding
import databinding.FeedBinding
import databinding.FragmentAddonBinding
import favoritescreen.FavoriteComponent
import favoritescreen.FavoriteComponentBuilder
import favoritescreen.FavoritePresenter
import favoritescreen.FavoriteView
import feedadapter.FeedAdapter
import feedscreen.FeedComponent
import feedscreen.FeedComponentBuilder
import feedscreen.FeedPresenter
import feedscreen.FeedView
import guidecontract.GuideComponentBuilder
import guidecontract.GuideView
import net.qualenix.realneed.db.AppDatabase
import questioncontract.QuestionComponentBuilder
import questioncontract.QuestionView
import ru.craftica.arsenal.R

/** Runs work on the IO executor and hands its result to done on the main thread. */
fun <T> inBackground(work: () -> T, done: (Result<T>) -> Unit) = ArchTaskExecutor.getIOThreadExecutor().execute {
    // runCatching turns an exception in work into a failed Result, so done still runs and the
    // exception does not escape on the executor thread.
    val result = runCatching(work)
    // The post puts done on the main looper, so callbacks may touch views.
    Handler(Looper.getMainLooper()).post { done(result) }
}

/** The app's object graph, written by hand: each builder's component fills a fragment's fields. */
class AppComponent(val context: Context) : AppComponentApi {

    /**
     * This is a getter, so every use calls getInstance again instead of keeping a database.
     */
    private val database get() = AppDatabase.getInstance(context)

    inner class GuideComponentBuilderImpl(var view: GuideView?) : GuideComponentBuilder {
        lateinit var inflater: LayoutInflater
        val appComponent = this@AppComponent
    }

    inner class QuestionComponentBuilderImpl(var view: QuestionView?) : QuestionComponentBuilder {
        lateinit var inflater: LayoutInflater
    }

    override fun addonSubcomponentBuilder() = object : AddonComponentBuilder {
        lateinit var view: AddonView
        lateinit var inflater: LayoutInflater
        override fun addonView(view: AddonView) = apply { this.view = view }
        override fun inflater(inflater: LayoutInflater) = apply { this.inflater = inflater }
        // The lateinit view and inflater are read only here, inside inject; calling inject before
        // both setters throws UninitializedPropertyAccessException.
        override fun build() = AddonComponent { fragment ->
            fragment.binding = FragmentAddonBinding(inflater.inflate(R.layout.fragment_addon, null, false))
            // The presenter and the launcher share the same view.
            fragment.presenter = AddonPresenter(view, AddonLauncher(view), AddonInstaller(database), AddonLoader(database))
        }
    }

    override fun favoriteComponentBuilder() = object : FavoriteComponentBuilder {
        lateinit var view: FavoriteView
        lateinit var inflater: LayoutInflater
        override fun view(view: FavoriteView) = apply { this.view = view }
        override fun inflater(inflater: LayoutInflater) = apply { this.inflater = inflater }
        override fun build() = FavoriteComponent { fragment ->
            fragment.binding = FavoriteBinding(inflater.inflate(R.layout.favorite, null, false))
            fragment.presenter = FavoritePresenter(view, database)
        }
    }

    override fun feedComponentBuilder() = object : FeedComponentBuilder {
        lateinit var view: FeedView
        lateinit var inflater: LayoutInflater
        override fun view(view: FeedView) = apply { this.view = view }
        override fun inflater(inflater: LayoutInflater) = apply { this.inflater = inflater }
        override fun build() = FeedComponent { fragment ->
            fragment.binding = FeedBinding(inflater.inflate(R.layout.feed, null, false))
            fragment.presenter = FeedPresenter(view, context)
            // The adapter starts empty, and FeedAdapter's clicks navigate through this view.
            fragment.adapter = FeedAdapter(view)
        }
    }
}
