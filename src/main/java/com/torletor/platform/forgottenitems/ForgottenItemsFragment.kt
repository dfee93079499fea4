/*
 * Hosts the forgotten-items screen as Compose content inside a fragment. It rebuilds the arguments
 * from its Bundle and passes them, along with the application's component factory, to the view
 * model factory. The isRedesignUi flag chooses which screen layout to render.
 */
package com.torletor.platform.forgottenitems

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.forgottenitems.content.ForgottenItemsScreenContent
import com.torletor.platform.forgottenitems.content.ForgottenItemsScreenContentRedesign

class ForgottenItemsFragment : Fragment() {

    /**
     * Resolved on first access, which must come after attach because requireContext throws
     * otherwise; NONE skips locking, so access must stay on one thread.
     */
    private val componentFactory: ForgottenItemsComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application).getComponent(ForgottenItemsApi::class.java)
            .forgottenItemsComponentFactory
    }

    // Rebuilds the navigation arguments from the parcelable stored in the fragment bundle
    private val fragmentArguments by lazy(LazyThreadSafetyMode.NONE) {
        // A missing Bundle makes requireArguments throw, and a missing "ARGUMENTS" entry reaches
        // error() below, which throws IllegalStateException.
        requireArguments().getParcelable<ForgottenItemsArgumentsParcelable>("ARGUMENTS")?.let {
            val uiConfig = ForgottenItemsUiConfig(
                presentation = it.presentation,
                ctaStyle = it.ctaStyle,
                showCloseButton = it.showCloseButton,
                closeNavigatesToCheckout = it.closeNavigatesToCheckout,
                isRedesignUi = it.isRedesignUi,
            )

            ForgottenItemsArguments(
                cartId = it.cartId,
                contextItemSkuIds = it.contextItemSkuIds,
                deliveryType = it.deliveryType,
                uiConfig = uiConfig,
            )
        } ?: error("Arguments must be set")
    }

    /**
     * The stored view model survives configuration changes, so its factory only builds a new one
     * when none exists.
     */
    private val viewModel: ForgottenItemsViewModel by viewModels {
        ForgottenItemsViewModelFactory(componentFactory, fragmentArguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            // The flag comes from the Bundle, so the chosen layout stays fixed for this fragment.
            if (fragmentArguments.uiConfig.isRedesignUi) {
                ForgottenItemsScreenContentRedesign(viewModel, false)
            } else {
                ForgottenItemsScreenContent(viewModel)
            }
        }
    }
}
