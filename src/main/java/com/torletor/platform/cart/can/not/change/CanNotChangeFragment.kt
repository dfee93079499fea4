/*
 * Shows a dialog whose Compose content is driven by a view model built from the cart feature's
 * component factory and the fragment's bundle arguments. The bundle holds the parcelable form
 * under "ARGUMENTS", which is turned back into CanNotChangeArguments. Both lazy properties resolve
 * only when viewModels first needs its factory.
 */
package com.torletor.platform.cart.can.not.change

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.cart.CartApi

class CanNotChangeFragment : DialogFragment() {

    /**
     * Unsynchronised lazy; requireContext throws if this is first read before the fragment is
     * attached.
     */
    private val componentFactory: CanNotChangeComponent.Factory by lazy(mode = LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application).getComponent(CartApi::class.java).canNotChangeComponentFactory
    }

    private val canNotChangeArguments: CanNotChangeArguments by lazy(mode = LazyThreadSafetyMode.NONE) {
        val parcelable: CanNotChangeArgumentsParcelable? = requireArguments().getParcelable("ARGUMENTS")
        // A missing key or a value of another type gives null, and error then throws
        // IllegalStateException.
        parcelable?.let { CanNotChangeArguments(it.type) } ?: error("Arguments must be set")
    }

    private val viewModel: CanNotChangeViewModel by viewModels {
        CanNotChangeViewModelFactory(componentFactory, canNotChangeArguments)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                CanNotChangeScreenContent(
                    viewModel = viewModel,
                    closeScreen = ::dismiss,
                    productSelected = {
                        // do not handle selection from fragment.
                    }
                )
            }
        }
    }
}
