/*
 * Hosts the order checklist screen as a Compose view inside a fragment. The view model comes from
 * a factory taken from the application's CartApi component, plus arguments copied field by field
 * from the "arguments" parcelable. Both lazies use NONE mode, so they are for main-thread access
 * only.
 */
package com.torletor.platform.cart.orderchecklist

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
import com.torletor.uikit.UIKitTheme
import kotlin.LazyThreadSafetyMode

class OrderChecklistFragment : Fragment() {

    /**
     * Resolved lazily because requireContext throws until the fragment is attached.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application).getComponent(CartApi::class.java)
            .orderChecklistComponentFactory
    }
    private val fragmentArguments by lazy(LazyThreadSafetyMode.NONE) {
        // A missing or wrong-typed parcelable yields null here, so the code falls through to error
        // and throws IllegalStateException.
        requireArguments().getParcelable<OrderChecklistArgumentsParcelable>("arguments")
            ?.run {
                OrderChecklistArguments(
                    orderId = orderId,
                    storeAlias = storeAlias,
                    deliveryType = deliveryType,
                    deliveryDate = deliveryDate,
                    paymentTypeId = paymentTypeId,
                    deliveryTimeFrom = deliveryTimeFrom,
                    deliveryTimeTo = deliveryTimeTo,
                    deliveryAddress = deliveryAddress,
                    deliveryIsNewInterval = deliveryIsNewInterval,
                    deliveryChangedInHours = deliveryChangedInHours,
                    isEditableOrder = isEditableOrder,
                    storeOpen = storeOpen,
                    storeClose = storeClose,
                    orderCreatedAt = orderCreatedAt,
                    ulybkaCheckoutIntervalKind = ulybkaCheckoutIntervalKind
                )
            } ?: error("Cannot create order checklist fragment js arguments was not passed")
    }

    /**
     * The lambda runs only when no view model exists yet, so the factory and arguments are read
     * once. A retained instance keeps the arguments it was created with.
     */
    private val viewModel by viewModels<OrderChecklistViewModel> {
        OrderChecklistViewModelFactory(viewModelFactory, fragmentArguments)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            UIKitTheme(false) {
                OrderChecklistScreen(viewModel)
            }
        }
    }
}
