/*
 * Routes clicks from two screens through one listener whose action code, fixed at construction,
 * picks the behavior. On the addon screen it starts play or opens a link, goes back, or installs
 * the shared SelectedAddon.item, doing nothing when that is null. On the question screen it goes
 * back.
 */
package app.ui.listener

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import net.qualenix.realneed.ui.addon.AddonFragment
import net.qualenix.realneed.ui.question.QuestionFragment
import questioncontract.QuestionView
import storage.SelectedAddon
import ru.craftica.arsenal.R

/**
 * Click handler shared by the addon screen (actions 0..2) and the question screen (action 3).
 */
class FragmentClickListener : View.OnClickListener {

    /**
     * The question constructor always sets 3, which reaches the else branch.
     */
    val action: Int
    /**
     * Held as Any; each branch casts it back to the type its constructor took.
     */
    val fragment: Any

    constructor(fragment: AddonFragment, action: Int) {
        this.action = action
        this.fragment = fragment
    }

    constructor(fragment: QuestionFragment) {
        this.action = 3
        this.fragment = fragment
    }

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val presenter = (fragment as AddonFragment).presenter
                // One button serves two roles by its localized label: play or go. A label matching
                // neither does nothing.
                val buttonText = (view as Button).text.toString()
                if (buttonText == presenter.view.addonContext().getString(R.string.play)) {
                    // Loading appears before launch; the passed callbacks handle success and
                    // failure.
                    presenter.view.showLoading()
                    presenter.launcher.launch(
                        onSuccess = PlayReadyCallback(presenter),
                        onError = PlayErrorCallback(presenter)
                    )
                } else if (buttonText == presenter.view.addonContext().getString(R.string.go)) {
                    val addon = SelectedAddon.item
                    if (addon != null) {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(addon.url))
                        presenter.view.addonContext().startActivity(intent)
                    }
                }
            }
            1 -> {
                val presenter = (fragment as AddonFragment).presenter
                presenter.view.navController().popBackStack()
            }
            2 -> {
                val presenter = (fragment as AddonFragment).presenter
                val addon = SelectedAddon.item
                if (addon != null) {
                    presenter.installer.install(addon, InstallCallback(presenter, addon))
                }
            }
            else -> {
                val presenter = (fragment as QuestionFragment).presenter
                (presenter.view as QuestionView).getNavController().popBackStack()
            }
        }
    }
}
