/*
 * Fragment that inflates the fake bank layout and injects its repository and navigator from the
 * SDK config. It then renders the view model's non-null states while its view exists.
 * createBinding checks the layout before building the binding, and observeState hands the filtered
 * flow to a LifecycleCollector.
 */
package spay.payment

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import spay.sdk.R
import spay.sdk.view.SPayTextView

class FakeBankFragment :
    BaseVmFragment<WalletHandler, FakeBankBinding>() {

    override fun getViewModelClass(): Class<WalletHandler> = WalletHandler::class.java

    override fun createBinding(): ViewBinding {
        // Inflating with no parent leaves the root without layout params from a container; the
        // cast to LinearLayoutCompat requires that root type.
        val view = layoutInflater.inflate(R.layout.spay_layout_fake_bank, null, false)
        val root = view as LinearLayoutCompat
        // Both text views are required; the id of the first missing one is reported
        var missingId = R.id.spay_slfb_tv_fake_bank_description
        if (ViewBindings.findChildViewById<SPayTextView>(view, missingId) != null) {
            missingId = R.id.spay_slfb_tv_fake_bank_title
            if (ViewBindings.findChildViewById<SPayTextView>(view, missingId) != null) {
                return FakeBankBinding(root)
            }
        }
        // The message uses the full resource name of the id that was not found.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun injectDependencies() {
        // If no config is held, nothing is injected and both fields keep their previous values.
        SdkHolder.config?.let { appComponent ->
            repository = appComponent.parent.repositoryProvider.get()
            navigator = appComponent.parent.navigatorProvider.get()
        }
    }

    override fun observeState() {
        val viewState = getViewModel().viewState.filterNotNull()
        // lifecycleScope cancels this collection when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // The fragment is passed twice, once as the lifecycle owner and once as the state
            // receiver.
            LifecycleCollector(this@FakeBankFragment, viewState, this@FakeBankFragment).run()
        }
    }
}
