/*
 * Shows the order-rating bottom sheet as a Compose screen driven by StartRateOrderViewModel. The
 * view model is built from a factory in the RateApi component, using arguments unpacked from a
 * Parcelable in the fragment's bundle. A shared visibility holder is set to true when the view is
 * created and on every start, and set to false on destroy. Swipe dismissal and cancellation are
 * told apart, so each sends its own intent to the view model with the order id.
 */
package com.torletor.platform.rate.startrateorder

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.icemobile.lenta.prod.R
import com.torletor.platform.rate.RateApi
import com.torletor.platform.rate.api.data.entity.FeedbackOption
import com.torletor.platform.rate.startrateorder.intent.StartRateIntent
import com.torletor.platform.rate.startrateorder.ui.StartRateOrderScreen
import com.torletor.platform.user.RateOrderBottomSheetVisibility

class StartRateOrderFragment : BottomSheetDialogFragment() {

    override fun getTheme(): Int = R.style.LpRateCustomBottomSheetDialogTheme

    /**
     * Lazy with no locking because it is only read from fragment callbacks. It needs an attached
     * context, since requireContext throws before attach.
     */
    private val viewModelFactory: StartRateOrderComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(RateApi::class.java)
            .startRateOrderComponentFactory
    }

    private val rateOrderBottomSheetVisibility: RateOrderBottomSheetVisibility by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(RateApi::class.java)
            .rateOrderBottomSheetVisibility
    }

    /**
     * The factory lambda runs only when the view model is first created, and that is also when
     * fragmentArguments is first read.
     */
    private val viewModel: StartRateOrderViewModel by viewModels {
        StartRateOrderViewModelFactory(
            factory = viewModelFactory,
            arguments = fragmentArguments
        )
    }

    /**
     * Copies each parcelable field into the plain arguments type. Feedback options are mapped one
     * by one into FeedbackOption, keeping their order.
     */
    private val fragmentArguments: StartRateOrderArguments by lazy(LazyThreadSafetyMode.NONE) {
        val parcelableArguments =
            requireArguments().getParcelable<StartRateOrderArgumentsParcelable>(ARGUMENTS)

        if (parcelableArguments != null) {
            StartRateOrderArguments(
                source = parcelableArguments.source,
                orderId = parcelableArguments.orderId,
                goodsPictures = parcelableArguments.goodsPictures,
                deliveryDate = parcelableArguments.deliveryDate,
                goodsCount = parcelableArguments.goodsCount,
                paySum = parcelableArguments.paySum,
                stateCode = parcelableArguments.stateCode,
                tipsSentToPicker = parcelableArguments.tipsSentToPicker,
                tipsSentToCourier = parcelableArguments.tipsSentToCourier,
                pickerPhone = parcelableArguments.pickerPhone,
                pickerName = parcelableArguments.pickerName,
                courierPhone = parcelableArguments.courierPhone,
                courierName = parcelableArguments.courierName,
                fullScreen = parcelableArguments.fullScreen,
                deliveryType = parcelableArguments.deliveryType,
                isOfflinePurchase = parcelableArguments.isOfflinePurchase,
                goalsId = parcelableArguments.goalsId,
                autoShow = parcelableArguments.autoShow,
                feedbackOptions = parcelableArguments.feedbackOptions.map { feedbackOptionParcelable ->
                    FeedbackOption(
                        id = feedbackOptionParcelable.id,
                        title = feedbackOptionParcelable.title,
                        icons = feedbackOptionParcelable.icons
                    )
                },
                locationFormat = parcelableArguments.locationFormat
            )
        } else {
            // A missing Parcelable under the ARGUMENTS key throws IllegalStateException when the
            // view model is first requested.
            error("Arguments must be set")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent { StartRateOrderScreen(model = viewModel) }
        }
    }

    override fun onDestroy() {
        // Clears the visibility flag before the base teardown runs.
        rateOrderBottomSheetVisibility.setBottomSheetVisible(false)
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // Set again on every start, because onViewCreated does not run when the fragment is
        // restarted.
        rateOrderBottomSheetVisibility.setBottomSheetVisible(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rateOrderBottomSheetVisibility.setBottomSheetVisible(true)
        // The dismissal listeners are attached only when the dialog really is a BottomSheetDialog.
        if (dialog is BottomSheetDialog) {
            // Shared by both listeners below. It records that the sheet was hidden by a swipe.
            var closedBySwipe = false
            (dialog as BottomSheetDialog).setOnCancelListener {
                // Hiding the sheet by swipe reports STATE_HIDDEN, which sets the flag, before the
                // dialog is cancelled. So a swipe sends only Swipe, and other cancellations, such
                // as tapping outside, send TapOut.
                if (!closedBySwipe) {
                    viewModel.accept(
                        StartRateIntent.TapOut(fragmentArguments.orderId)
                    )
                }
            }
            (dialog as BottomSheetDialog).behavior.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
                // Required by the abstract callback; slide progress is not used.
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Only the hidden state counts as a swipe dismissal. Collapsed or dragging
                    // states send nothing.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        viewModel.accept(
                            StartRateIntent.Swipe(fragmentArguments.orderId)
                        )
                        // Set after the intent is sent, so the cancel callback that follows skips
                        // TapOut.
                        closedBySwipe = true
                    }
                }
            })
        }
    }

    companion object {
        /**
         * Bundle key under which the StartRateOrderArgumentsParcelable is read.
         */
        private const val ARGUMENTS = "ARGUMENTS"
    }
}
