/*
 * Dialog fragment that shows the can-not-delete alert through a ComposeView. It fetches the cart
 * feature's component factory from the Application and wraps it in the view-model factory. Dismiss
 * closes the dialog and confirm calls the view model's confirm.
 */
package com.torletor.platform.cart.can.not.delete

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

class CanNotDeleteFragment : DialogFragment() {

    /**
     * Resolved on first read with no locking. Because requireContext throws before attach, it must
     * not be read before the fragment is attached.
     */
    private val viewModelFactory: CanNotDeleteComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(CartApi::class.java)
            .canNotDeleteComponentFactory
    }

    /**
     * viewModels creates this lazily, and it is only read inside onConfirm, so the factory lookup
     * and view-model creation first happen on the first confirm click.
     */
    val viewModel: CanNotDeleteViewModel by viewModels {
        CanNotDeleteViewModelFactory(viewModelFactory)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                CanNotDeleteScreenContent(
                    onDismiss = { dialog?.dismiss() },
                    onConfirm = { viewModel.confirm() }
                )
            }
        }
    }
}
