/*
 * Hosts the delivery interval screen inside a Compose view. The component factory comes from the
 * application, and the arguments are rebuilt from a parcelable stored under "ARGUMENTS"; both feed
 * the view model factory. All three are lazy, so nothing is resolved until the composed content
 * first reads the view model, and by then the fragment must be attached.
 */
package com.torletor.platform.cart.deliveryinterval

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.lansatec.core.feature.getComponent
import com.torletor.platform.cart.CartApi

class DeliveryIntervalFragment : Fragment() {

    private val viewModelFactory: DeliveryIntervalComponent.Factory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(CartApi::class.java)
            .deliveryIntervalFactory
    }

    private val fragmentArguments: DeliveryIntervalArguments by lazy(LazyThreadSafetyMode.NONE) {
        // If the bundle has no parcelable under this key, this throws, so the screen cannot open
        // without arguments.
        requireArguments().getParcelable<DeliveryIntervalArgumentsParcelable>("ARGUMENTS")
            ?.let { parcelable ->
                DeliveryIntervalArguments(
                    parcelable.source,
                    parcelable.selectedAddressId,
                    parcelable.selectedIntervalId,
                    parcelable.deliveryType,
                    parcelable.nearestIntervalJumpedId,
                    parcelable.orderId,
                    parcelable.selectedIntervalJumpedDay,
                    parcelable.isIntervalJumped,
                    parcelable.canAcceptEarlyEnabled,
                )
            }
            ?: throw IllegalArgumentException("Arguments must be set")
    }

    /**
     * The factory lambda runs only when no view model exists yet for this fragment, so the
     * arguments are read once per view model.
     */
    private val viewModel by viewModels<DeliveryIntervalViewModel> {
        DeliveryIntervalViewModelFactory(
            factory = viewModelFactory,
            arguments = fragmentArguments
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            DeliveryIntervalScreenContent(viewModel)
        }
    }
}
