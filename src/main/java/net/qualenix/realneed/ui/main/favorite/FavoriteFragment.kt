/*
 * Shows favorite addons in a list. onCreate takes a component builder from the application's
 * component, and onCreateView builds it with this fragment and the inflater to inject the binding
 * and presenter. onViewCreated then asks the presenter to load addons. showAddons fills the list,
 * and tapping an item stores it in SelectedAddon before navigating to the addon screen.
 */
package net.qualenix.realneed.ui.main.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import databinding.FavoriteBinding
import favoriteadapter.FavoriteAdapter
import favoritescreen.FavoriteComponentBuilder
import favoritescreen.FavoritePresenter
import favoritescreen.FavoriteView
import javax.inject.Inject
import model.AddonInfo
import net.qualenix.realneed.App
import ru.craftica.arsenal.R
import storage.SelectedAddon

class FavoriteFragment : Fragment(), FavoriteView {
    /**
     * Set in onCreate and read in onCreateView, so onCreate must run first; otherwise the lateinit
     * read throws.
     */
    lateinit var favoriteComponentBuilder: FavoriteComponentBuilder
    @Inject
    lateinit var binding: FavoriteBinding
    @Inject
    lateinit var presenter: FavoritePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val appComponent = (requireActivity().application as App).component
        favoriteComponentBuilder = appComponent.favoriteComponentBuilder()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?
    ): View? {
        // The component inflates the binding and creates the presenter
        favoriteComponentBuilder
            .view(this)
            .inflater(inflater)
            .build()
            .inject(this)
        // binding exists only after inject above, so it cannot be read before that call.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        presenter.loadAddons()
    }

    override fun showAddons(addons: List<AddonInfo>) {
        // A new adapter is built on every call, replacing any list shown before.
        binding.recyclerView.adapter = FavoriteAdapter(addons) { addon ->
            SelectedAddon.item = addon
            presenter.view.getNavController().navigate(R.id.addonFragment)
        }
        // INVISIBLE hides the progress bar but keeps its layout space.
        binding.progressBar.visibility = View.INVISIBLE
        binding.recyclerView.visibility = View.VISIBLE
    }

    override fun getNavController(): NavController {
        return Navigation.findNavController(requireActivity(), R.id.navHostFragment)
    }
}
