/*
 * Connects delivery interval editing on the order status screen to the shared order edit hooks,
 * with the chosen interval fixed at construction. hasAnythingChanged checks whether that interval
 * differs from the selected one and also records the order id in currentOrderId.
 * sendOrderEditStarted and error pass that id to the repository, so hasAnythingChanged must run
 * first for them to carry an id. Success logs old and new times, closes the screen and emits
 * DeliveryIntervals.Success.
 */
package com.torletor.platform.orderstatus.mvi.middleware.orderedit

import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.ResetCanAcceptEarlyReasonType
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository
import com.torletor.platform.cart.entity.DeliveryInterval
import com.torletor.platform.cart.entity.analytics.OrdersSource
import com.torletor.platform.cart.entity.order.Order
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import com.torletor.platform.orderstatus.mvi.toAnalyticsOrderType
import com.torletor.platform.orderstatus.utils.formatTime
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.FlowCollector
import spay.payment.OrderEditMiddlewareAdapter

class DeliveryIntervalsOrderEditMiddlewareAdapter(
    val interval: DeliveryInterval?,
    val deliveryIntervalEditRepository: DeliveryIntervalEditRepository,
    val togglesRepository: TogglesRepository,
    val cartAnalytics: CartAnalytics,
    val brandConfigProvider: BrandConfigProvider
) : OrderEditMiddlewareAdapter<OrderStatusEffect, OrderStatusState>() {
    /**
     * Written only by hasAnythingChanged; it stays null until that runs, or when the state has no
     * order.
     */
    var currentOrderId: String? = null

    override fun hasAnythingChanged(state: OrderStatusState): Boolean {
        currentOrderId = state.order?.id
        // True only if the interval has both times and its id differs from the selected one. For
        // example, interval "7" against selected "9" gives true, against "7" gives false, and a
        // null interval gives false.
        return (interval?.timeFrom != null &&
                interval.timeTo != null &&
                state.selectDeliveryInterval?.id != interval.id)
            .also {
                // Runs on every call, whatever the result. It logs the can-accept-early reset when
                // the brand supports the option, the experiment is on, and the order is a delivery
                // that had the option set.
                state.order?.let { order ->
                    if (brandConfigProvider.cart().supportsCanAcceptEarlyOption
                        && togglesRepository.expCanAcceptEarly()
                        && order.canAcceptEarly
                        && order.deliveryType == "delivery"
                    ) cartAnalytics.resetStateCanAcceptEarly(order.id, ResetCanAcceptEarlyReasonType.CHANGE_INTERVAL_EDIT)
                }
            }
    }

    override suspend fun sendOrderEditStarted(effects: FlowCollector<OrderStatusEffect>) {
        deliveryIntervalEditRepository.setSaveInProgress(DELIVERY_INTERVAL_SOURCE, currentOrderId)
    }

    override suspend fun success(
        effects: FlowCollector<OrderStatusEffect>,
        state: OrderStatusState,
        isRefreshOrderAfter: Boolean,
        editedOrder: Order?
    ) {
        // checkNotNull throws if the order or the interval lacks either time, so success expects
        // all four to be set; a missing date becomes an empty string.
        state.order?.let { order ->
            cartAnalytics.editDeliveryTimeSuccess(
                cartId = order.id,
                source = OrdersSource.ORDER_STATUS,
                orderId = order.id,
                action = "${formatTime(checkNotNull(order.deliveryTimeFrom))}-${formatTime(checkNotNull(order.deliveryTimeTo))} ${order.deliveryDateStr ?: ""}",
                comment = "${formatTime(checkNotNull(interval?.timeFrom))}-${formatTime(checkNotNull(interval?.timeTo))} ${interval?.dateStr ?: ""}",
                serviceName = state.typeOrder.toAnalyticsOrderType(),
                editPrice = "",
            )
        }
        // Falls back to the recorded id when the state carries no order.
        deliveryIntervalEditRepository.requestCloseScreen(
            isMovingToCheckout = true,
            source = DELIVERY_INTERVAL_SOURCE,
            orderId = state.order?.id ?: currentOrderId
        )
        effects.emit(OrderStatusEffect.DeliveryIntervals.Success(interval = interval))
    }

    override fun tryToChangeAddress(effect: OrderStatusEffect): Boolean =
        effect is OrderStatusEffect.Address.Apply

    override suspend fun error(
        effects: FlowCollector<OrderStatusEffect>,
        error: Throwable,
        isRefreshOrderAfter: Boolean
    ) {
        deliveryIntervalEditRepository.setSaveError(
            error = error,
            isNetworkFailure = isRefreshOrderAfter,
            source = DELIVERY_INTERVAL_SOURCE,
            orderId = currentOrderId
        )
    }
}

val DELIVERY_INTERVAL_SOURCE = DeliveryIntervalArguments.Source.ORDER_STATUS
