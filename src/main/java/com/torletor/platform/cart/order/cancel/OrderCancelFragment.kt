/*
 * Hosts the order cancellation screen as Compose content. It unpacks the parcelable arguments,
 * gets the subcomponent factory from the application's CartApi component, and builds the view
 * model through OrderCancelViewModelFactory. Both lazies first run when viewModel is first used,
 * in onViewCreated or in the composed content, so arguments and context are ready by then.
 */
package com.torletor.platform.cart.order.cancel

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
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.cart.order.cancel.content.OrderCancelScreenContent
import com.torletor.platform.cart.order.cancel.mvi.OrderCancelEffect

class OrderCancelFragment : Fragment() {

    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first access must come from one thread;
     * requireContext throws when the fragment is detached.
     */
    private val viewModelFactory by lazy(LazyThreadSafetyMode.NONE) {
        (requireContext().applicationContext as Application)
            .getComponent(CartApi::class.java)
            .orderCancelComponentFactory
    }

    /**
     * Rebuilds domain arguments from the parcelable under the "ARGUMENTS" key and maps each reason
     * back to Order.CancellationReason; a missing bundle or key ends in an IllegalStateException.
     */
    private val fragmentArguments by lazy(LazyThreadSafetyMode.NONE) {
        val parcelableArgument =
            requireArguments().getParcelable<OrderCancelArgumentsParcelable>("ARGUMENTS")
        if (parcelableArgument != null) parcelableArgument.run {
            OrderCancelArguments(
                orderId = orderId,
                cancellationReasonList = cancellationReasonList.map {
                    Order.CancellationReason(
                        id = it.id,
                        description = it.description,
                        isDefault = it.isDefault
                    )
                },
                deliveryDate = deliveryDate,
                goodsCount = goodsCount,
                productIcons = productIcons,
                paySum = paySum,
                code = code,
                isOrderEditable = isOrderEditable,
                deliveryType = deliveryType,
                deliveryAddressId = deliveryAddressId,
                deliveryStoreId = deliveryStoreId,
                zoneType = zoneType,
                intervalId = intervalId,
                canAcceptEarly = canAcceptEarly
            )
        } else {
            error("Arguments must be set")
        }
    }

    private val viewModel: OrderCancelViewModel by viewModels {
        OrderCancelViewModelFactory(
            subComponentFactory = viewModelFactory,
            arguments = fragmentArguments
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setContent {
            OrderCancelScreenContent(viewModel)
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs each time a view is created, including after configuration changes that keep the
        // view model, so ScreenShown can reach the same interactor more than once.
        viewModel.effect(OrderCancelEffect.ScreenShown)
    }
}
