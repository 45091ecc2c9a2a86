/*
 * Shows the addon feed. onCreate takes a component builder from the application's component, and
 * onCreateView builds it with the inflater and this fragment to inject the binding, presenter and
 * adapter. onViewCreated attaches the adapter and then asks the presenter to load addons.
 * showAddons hands each batch to the same injected adapter through addItem rather than building a
 * new one, and showSnackbar shows messages over the root view.
 */
package net.qualenix.realneed.ui.main.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.google.android.material.snackbar.Snackbar
import databinding.FeedBinding
import feedadapter.FeedAdapter
import feedscreen.FeedComponentBuilder
import feedscreen.FeedPresenter
import feedscreen.FeedView
import javax.inject.Inject
import model.AddonInfo
import net.qualenix.realneed.App
import ru.craftica.arsenal.R

class FeedFragment : Fragment(), FeedView {
    /**
     * Assigned in onCreate; onCreateView reads it, so the fragment must be created before its
     * view.
     */
    lateinit var feedComponentBuilder: FeedComponentBuilder
    @Inject
    lateinit var binding: FeedBinding
    @Inject
    lateinit var presenter: FeedPresenter
    @Inject
    lateinit var adapter: FeedAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = (requireActivity().application as App).component
        feedComponentBuilder = appComponent.feedComponentBuilder()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View? {
        // The component inflates the binding and creates the presenter and the adapter
        feedComponentBuilder
            .inflater(inflater)
            .view(this)
            .build()
            .inject(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The adapter is attached before loadAddons, so the list is already bound when addons
        // arrive.
        binding.recyclerView.apply { adapter = this@FeedFragment.adapter }
        presenter.loadAddons()
    }

    override fun showAddons(addons: List<AddonInfo>) {
        adapter.addItem(addons)
        binding.progressBar.visibility = View.INVISIBLE
        binding.recyclerView.visibility = View.VISIBLE
    }

    override fun showSnackbar(message: String) {
        // LENGTH_INDEFINITE keeps the message shown until it is dismissed or replaced; no action
        // is attached.
        Snackbar
            .make(binding.root, message, Snackbar.LENGTH_INDEFINITE)
            .show()
    }

    override fun getNavController(): NavController {
        // Looks up the NavController of navHostFragment in the hosting activity, not of this
        // fragment; it throws if the activity has no such view.
        return Navigation.findNavController(requireActivity(), R.id.navHostFragment)
    }
}
