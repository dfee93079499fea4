/*
 * Shows the order-rating screen as a Compose view inside a Fragment. newInstance turns
 * RateOrderArguments into a parcelable and stores it in the arguments bundle. When the view model
 * is first needed, the lazy arguments property reads that bundle back into RateOrderArguments. The
 * lazy factory property takes the rate component factory from the application's RateApi component.
 * Both go into RateOrderViewModelFactory, and onCreateView hands the resulting view model to
 * RateOrderScreen, so the fragment must be built through newInstance.
 */
package com.torletor.platform.rate.rateorder

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.rate.RateApi
import com.torletor.platform.rate.api.data.entity.FeedbackOption
import com.torletor.platform.rate.rateorder.ui.RateOrderScreen
import com.torletor.platform.rate.toParcelable
import kotlin.LazyThreadSafetyMode

class RateOrderFragment : Fragment() {

    /**
     * Evaluated on first access and needs an attached fragment, because requireContext throws
     * otherwise. NONE skips locking, so this property should be read from one thread only.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext()
            .applicationContext as Application)
            .getComponent(RateApi::class.java)
            .rateOrderComponentFactory
    }

    /**
     * Throws IllegalStateException when the arguments bundle or its ARGUMENTS_ARG entry is
     * missing, so a fragment created without newInstance fails here.
     */
    private val fragmentArguments by lazy(LazyThreadSafetyMode.NONE) {
        requireArguments()
            .getParcelable<RateOrderArgumentsParcelable>(ARGUMENTS_ARG)?.run {
                RateOrderArguments(
                    orderId,
                    rate,
                    deliveryDate,
                    goodsCount,
                    paySum,
                    stateCode,
                    tipsSentToPicker,
                    tipsSentToCourier,
                    pickerPhone,
                    pickerName,
                    courierPhone,
                    courierName,
                    rateSource = rateSource,
                    screenMode = screenMode,
                    deliveryType = deliveryType,
                    isOfflinePurchase = isOfflinePurchase,
                    locationFormat = locationFormat,
                    goalsId = goalsId,
                    feedbackOptions = feedbackOptions.map {
                        // Feedback options come back as parcelables and are mapped one by one into
                        // the domain type, keeping id, title and icons.
                        FeedbackOption(
                            it.id,
                            it.title,
                            it.icons
                        )
                    },
                    returnToStartSheetOnBack = returnToStartSheetOnBack
                )
            } ?: error("Arguments must be set")
    }

    /**
     * The view model is kept across configuration changes, and the factory is used only when none
     * exists yet; reading it forces both lazy properties above.
     */
    private val viewModel: RateOrderViewModel by viewModels {
        RateOrderViewModelFactory(viewModelFactory, fragmentArguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            RateOrderScreen(viewModel)
        }
    }

    companion object {
        private const val ARGUMENTS_ARG = "ARGUMENTS"

        fun newInstance(
            fragmentArguments: RateOrderArguments
        ): RateOrderFragment = RateOrderFragment().apply {
            arguments = bundleOf(
                ARGUMENTS_ARG to fragmentArguments.run {
                    // Stored as a parcelable so the arguments survive in the Bundle when the
                    // fragment is recreated. Feedback options are wrapped in an ArrayList of
                    // parcelables.
                    RateOrderArgumentsParcelable(
                        orderId,
                        rate,
                        deliveryDate,
                        goodsCount,
                        paySum,
                        stateCode,
                        tipsSentToPicker,
                        tipsSentToCourier,
                        pickerPhone,
                        pickerName,
                        courierPhone,
                        courierName,
                        rateSource = rateSource,
                        screenMode = screenMode,
                        deliveryType = deliveryType,
                        isOfflinePurchase = isOfflinePurchase,
                        locationFormat = locationFormat,
                        goalsId = goalsId,
                        feedbackOptions = ArrayList(feedbackOptions.map { it.toParcelable() }),
                        returnToStartSheetOnBack = returnToStartSheetOnBack
                    )
                }
            )
        }
    }
}
