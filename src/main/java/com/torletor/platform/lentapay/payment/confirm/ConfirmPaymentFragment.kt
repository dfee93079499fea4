/*
 * Shows a payment confirmation as a bottom sheet that cannot be dismissed and opens fully
 * expanded, with Compose content driven by a view model. The arguments are read lazily from a
 * parcelable in the fragment's bundle. The view model factory gets its component factory from the
 * application's component registry and passes those arguments to it. On each resume, a ScreenShown
 * effect is sent to the interactor's store.
 */
package com.torletor.platform.lentapay.payment.confirm

import android.app.Application
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.icemobile.lenta.prod.R
import com.lansatec.core.feature.getComponent
import com.torletor.platform.lentapay.LentaPayApi
import com.torletor.platform.lentapay.payment.confirm.content.ConfirmPaymentScreenContent
import com.torletor.platform.lentapay.payment.confirm.mvi.ConfirmPaymentEffect

class ConfirmPaymentFragment : BottomSheetDialogFragment() {

    private val fragmentArguments: ConfirmPaymentArguments by lazy(LazyThreadSafetyMode.NONE) {
        // The bundle key must match the one the caller writes. If the bundle or the parcelable is
        // missing, the first access throws IllegalStateException, and that first access comes from
        // building the view model factory.
        arguments?.getParcelable<ConfirmPaymentArgumentsParcelable>("ARGUMENTS")?.let {
            ConfirmPaymentArguments(
                numReceiptItems = it.numReceiptItems,
                amount = it.amount,
                nameSub = it.nameSub,
                tkAddress = it.tkAddress,
                timeToConfirm = it.timeToConfirm,
                receivedTimeMillis = it.receivedTimeMillis,
                transactionId = it.transactionId,
                notificationId = it.notificationId,
            )
        } ?: error("missing arguments")
    }

    /**
     * requireContext means this must not be read before the fragment is attached.
     * LazyThreadSafetyMode.NONE assumes access only from the main thread.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        ConfirmPaymentViewModelFactory(
            (requireContext().applicationContext as Application)
                .getComponent(LentaPayApi::class.java)
                .lentaPayConfirmPaymentComponentFactory,
            fragmentArguments,
        )
    }
    private val viewModel: ConfirmPaymentViewModel by viewModels(
        factoryProducer = { viewModelFactory },
    )

    override fun getTheme(): Int = R.style.LpLentaPayCustomBottomSheetDialogTheme

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
            // Blocks back presses and outside taps, so the sheet can only be closed through its
            // content.
            this@ConfirmPaymentFragment.isCancelable = false
            behavior.apply {
                // Together with the expanded state below, this opens the sheet at full height
                // instead of stopping at the peek height.
                skipCollapsed = true
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {
                ConfirmPaymentScreenContent(model = viewModel)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including a return from the background, not only on the first
        // display.
        viewModel.interactor.store.effect(ConfirmPaymentEffect.ScreenShown)
    }
}
