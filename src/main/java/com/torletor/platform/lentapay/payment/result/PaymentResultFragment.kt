/*
 * Shows a payment result as a bottom-sheet dialog whose whole body is a Compose view. The
 * parcelable arguments are mapped into `PaymentResultArguments`, which are given, with a component
 * factory taken from the application, to the view model factory. The Compose content gets the view
 * model and a dismiss callback. Each resume sends a `ScreenShown` effect to the view model's
 * store.
 */
package com.torletor.platform.lentapay.payment.result

import android.app.Application
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.icemobile.lenta.prod.R
import com.lansatec.core.feature.getComponent
import com.torletor.platform.lentapay.LentaPayApi
import com.torletor.platform.lentapay.payment.result.content.PaymentResultScreenContent
import com.torletor.platform.lentapay.payment.result.mvi.PaymentResultEffect

class PaymentResultFragment : BottomSheetDialogFragment() {

    /**
     * Resolved lazily because `requireContext()` throws before the fragment is attached; `NONE`
     * skips locking, so it must only be read from the main thread.
     */
    private val viewModelFactory: PaymentResultComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(LentaPayApi::class.java)
            .lentaPayPaymentResultComponentFactory
    }

    private val fragmentArguments: PaymentResultArguments by lazy(LazyThreadSafetyMode.NONE) {
        // Missing arguments fail fast with an `IllegalStateException` carrying a localized message
        // instead of producing a half-built screen.
        val parcelable = requireArguments().getParcelable<PaymentResultArgumentsParcelable>(ARG_KEY)
            ?: error(getString(R.string.lp_lenta_pay_payment_result_argument_exception))
        PaymentResultArguments(
            errorMessage = parcelable.errorMessage,
            nameSub = parcelable.nameSub,
            tkAddress = parcelable.tkAddress,
            type = when (val type = parcelable.type) {
                PaymentResultArgumentsParcelable.Type.PaymentCancelled -> PaymentResultArguments.Type.PaymentCancelled
                PaymentResultArgumentsParcelable.Type.PaymentRejected -> PaymentResultArguments.Type.PaymentRejected
                is PaymentResultArgumentsParcelable.Type.PaymentSuccess -> PaymentResultArguments.Type.PaymentSuccess(
                    numReceiptItems = type.numReceiptItems,
                    amount = type.amount
                )
                PaymentResultArgumentsParcelable.Type.Timeout -> PaymentResultArguments.Type.Timeout
                PaymentResultArgumentsParcelable.Type.SubscriptionDisabled -> PaymentResultArguments.Type.SubscriptionDisabled
            }
        )
    }

    /**
     * The factory and arguments are first touched when the view model is first used, in
     * composition or in `onResume`, both after attach.
     */
    private val viewModel: PaymentResultViewModel by viewModels { PaymentResultViewModelFactory(viewModelFactory, fragmentArguments) }

    override fun getTheme(): Int = R.style.LpLentaPayCustomBottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        // The cast holds because `BottomSheetDialogFragment` builds a `BottomSheetDialog`.
        val bottomSheetDialog = this as BottomSheetDialog
        // With `skipCollapsed` set, the sheet opens fully expanded, and a downward drag hides it
        // instead of stopping at a collapsed height.
        bottomSheetDialog.behavior.skipCollapsed = true
        bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setContent {
                PaymentResultScreenContent(
                    viewModel,
                    ::hideDialog
                )
            }
        }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen reports it as shown again.
        viewModel.interactor.store.effect(PaymentResultEffect.ScreenShown)
    }

    /**
     * `dismissAllowingStateLoss` lets the dismiss callback run even after the fragment state is
     * saved, where plain `dismiss` would throw.
     */
    private fun hideDialog() = dismissAllowingStateLoss()
}

private const val ARG_KEY = "ARGUMENTS"
