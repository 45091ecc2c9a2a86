/*
 * Shows one addon's details and its loading state as a fragment that a presenter drives through
 * the view interface. onCreate takes a subcomponent builder from the application component, and
 * onCreateView builds it with this view and the inflater and injects the binding and presenter, so
 * no binding access may come before onCreateView. onViewCreated wires the three buttons, renders
 * the addon held in SelectedAddon and starts the presenter's loader with a callback wrapping the
 * presenter.
 */
package net.qualenix.realneed.ui.addon

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import coil.load
import javax.inject.Inject
import net.qualenix.realneed.App
import app.ui.listener.AddonComponentBuilder
import app.ui.listener.AddonLoadCallback
import app.ui.listener.AddonPresenter
import app.ui.listener.AddonView
import app.ui.listener.FragmentClickListener
import adapter.AddonListAdapter
import databinding.FragmentAddonBinding
import model.AddonInfo
import model.Status
import storage.SelectedAddon
import ru.craftica.arsenal.R

class AddonFragment: Fragment(), AddonView {

    @Inject
    lateinit var binding: FragmentAddonBinding
    /**
     * Not injected; it is set in onCreate and needs the activity's application to be App.
     */
    lateinit var addonComponentBuilder: AddonComponentBuilder
    @Inject
    lateinit var presenter: AddonPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addonComponentBuilder = (requireActivity().application as App).component.addonSubcomponentBuilder()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // Injection here fills binding and presenter, so binding.root is valid only after this
        // chain runs.
        addonComponentBuilder
            .addonView(this)
            .inflater(inflater)
            .build()
            .inject(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // One listener class serves all three buttons, told apart by the integer codes 0, 1 and 2.
        binding.imageViewAddonBack.setOnClickListener(FragmentClickListener(this, 1))
        binding.imageViewAddonFavorite.setOnClickListener(FragmentClickListener(this, 2))
        binding.buttonAddonPlay.setOnClickListener(FragmentClickListener(this, 0))
        // With no selected addon the buttons are still wired, but nothing is shown and no load
        // starts.
        val item = SelectedAddon.item ?: return
        presenter.view.showAddon(item)
        presenter.loader.load(item,
            AddonLoadCallback(
                presenter
            )
        )
    }

    override fun showAddon(info: AddonInfo) {
        binding.textViewAddonTitle.text = info.title
        binding.textViewAddonAuthor.text = info.author
        binding.textViewAddonDescription.text = info.description
        // Coil loads the first image with a grey placeholder. With no images, the grey color
        // resource itself is shown instead.
        if (info.images.isNotEmpty()) binding.imageViewAddonPicture.load(info.images[FIRST_INDEX]) {
            placeholder(R.color.grey_100)
        } else binding.imageViewAddonPicture.load(R.color.grey_100)
        // Registered addons show stats and lists. Unregistered ones hide the stats card and both
        // lists with their titles.
        when (info.status) {
            Status.REGISTERED -> {
                binding.textViewAddonCreated.text = info.created
                binding.textViewAddonOnline.text = info.online
                binding.textViewAddonVisits.text = info.visits
                binding.textViewServerSize.text = info.serverSize
                // Each empty list is hidden along with its section title rather than left as a
                // blank area. The second adapter argument is 1 for products and 0 for
                // achievements.
                if (info.products.isNotEmpty()) binding
                    .recyclerViewProducts.adapter = AddonListAdapter(info.products, 1)
                else {
                    binding.recyclerViewProducts.visibility = View.GONE
                    binding.linearLayoutStoreTitle.visibility = View.GONE
                }
                if (info.achievements.isNotEmpty()) binding
                    .recyclerViewAchievements.adapter = AddonListAdapter(info.achievements, 0)
                else {
                    binding.recyclerViewAchievements.visibility = View.GONE
                    binding.linearLayoutAchievementsTitle.visibility = View.GONE
                }
            }
            Status.UNREGISTERED -> {
                binding.cardViewAddonStats.visibility = View.GONE
                binding.recyclerViewProducts.visibility = View.GONE
                binding.linearLayoutStoreTitle.visibility = View.GONE
                binding.recyclerViewAchievements.visibility = View.GONE
                binding.linearLayoutAchievementsTitle.visibility = View.GONE
            }
        }
    }

    /**
     * Exposes the context and the nav controller through the view interface. Both throw if the
     * fragment is not attached.
     */
    override fun addonContext() = requireContext()

    override fun navController() = NavHostFragment.findNavController(this)

    override fun setProgress(progress: Int) {
        // Any exception is discarded, so a call made after the view is gone does not crash.
        runCatching {
            binding.progressbarAddon.progress = progress
        }
    }

    override fun showPlayButton() {
        // getString needs an attached context, so this is wrapped too.
        runCatching {
            binding.progressbarAddon.visibility = View.INVISIBLE
            binding.buttonAddonPlay.text = getString(R.string.go)
            binding.buttonAddonPlay.visibility = View.VISIBLE
        }
    }

    override fun showLoading() {
        binding.buttonAddonPlay.visibility = View.INVISIBLE
        binding.progressbarAddon.visibility = View.VISIBLE
    }

    override fun setFavoriteActive() {
        binding.imageViewAddonFavorite.setImageResource(R.drawable.icon_favorite_addon_active)
    }

    override fun setFavoriteInactive() {
        binding.imageViewAddonFavorite.setImageResource(R.drawable.icon_favorite_addon)
    }

    companion object {
        /**
         * The index of the image used as the picture.
         */
        const val FIRST_INDEX = 0
    }

}
