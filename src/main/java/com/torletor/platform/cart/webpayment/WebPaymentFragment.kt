package com.torletor.platform.cart.webpayment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels

import kotlin.LazyThreadSafetyMode

import pro.userx.UserX

class WebPaymentFragment : Fragment() {

    /**
     * NONE skips locking. It is touched only from fragment lifecycle code on the main thread.
     */
    private val viewModelFactory by lazy(mode = LazyThreadSafetyMode.NONE) {
        ViewModelProviders.webPaymentViewModelFactory
    }

    private val fragmentArguments: WebPaymentArguments by lazy(mode = LazyThreadSafetyMode.NONE) {
        (requireArguments().getParcelable<WebPaymentArgumentsParcelable>(ELVScreens.PARAM_ARGUMENTS) as WebPaymentArgumentsParcelable).convertToLibraryArgument()
    }

    private val viewModel: WebPaymentViewModel by viewModels { viewModelFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                WebPaymentScreenContent(
                    viewModel = viewModel
                )
            }
        }
    }

    override fun onDestroyView() {
        // Unregisters the hidden Compose view by the same "PaymentWebView" name before the view
        // hierarchy is destroyed.
        UserX.removeComposeHiddenView("PaymentWebView")
        super.onDestroyView()
    }
}
