/*
 * Shows delivery price info in a bottom sheet dialog drawn with Compose. The fragment gets a
 * factory from the application's CartApi component and reads a parcelable stored under
 * "ARGUMENTS". It passes both to DeliveryPriceInfoBottomSheetViewModelFactory to build the view
 * model. The ComposeView content then renders from that view model. Both lazy values are built on
 * first use, so the fragment must be attached and have its arguments by then.
 */
package com.torletor.platform.cart.deliverypriceinfo

import android.app.Application
import android.app.Dialog
import android.os.Bundle
import android.os.Parcelable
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
import com.torletor.platform.cart.CartApi

class DeliveryPriceInfoBottomSheetFragment : BottomSheetDialogFragment() {
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(CartApi::class.java)
            .deliveryPriceInfoBottomSheetComponentFactory
    }
    private val fragmentArguments by lazy(LazyThreadSafetyMode.NONE) {
        // A missing "ARGUMENTS" entry fails here with the message below.
        val parcelable = requireNotNull(requireArguments().getParcelable<Parcelable>("ARGUMENTS")) {
            "Arguments must be set"
        }
        // The stored value must be a RateOrderBottomSheetArgumentsParcelable, or the cast throws;
        // only its source is kept.
        DeliveryPriceInfoBottomSheetArguments((parcelable as RateOrderBottomSheetArgumentsParcelable).source)
    }

    /**
     * This lambda runs only when the fragment's ViewModel store has no instance yet.
     */
    private val viewModel by viewModels<DeliveryPriceInfoBottomSheetViewModel> {
        DeliveryPriceInfoBottomSheetViewModelFactory(viewModelFactory, fragmentArguments)
    }

    override fun getTheme() = R.style.LpCartCustomBottomSheetDialogTheme

    /**
     * Opens fully expanded; with skipCollapsed, dragging down hides the sheet without stopping at
     * a collapsed height.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?) = (super.onCreateDialog(savedInstanceState) as BottomSheetDialog).apply {
        behavior.skipCollapsed = true
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            DeliveryPriceDetailsBottomSheetScreenContent(viewModel)
        }
    }
}
