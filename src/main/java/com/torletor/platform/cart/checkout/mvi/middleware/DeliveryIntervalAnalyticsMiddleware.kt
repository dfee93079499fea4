/*
 * Reports analytics for each delivery-time navigation effect, reading the current checkout state
 * once per effect. When a cart id is known it first logs which screen opened the delivery
 * intervals. Then it logs a shipment-time event built from the selected interval and the cached
 * cart. The interval comes from the state or, if the state holds none, from the base checkout
 * state repository. The returned flow never emits an effect and exists only for these side
 * effects.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.ViewDeliveryIntervalsSource
import com.torletor.platform.cart.analytics.toAnalyticsFromSourceNaming
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalArguments
import com.torletor.platform.cart.repository.CheckoutStateRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class DeliveryIntervalAnalyticsMiddleware(
    private val cartAnalytics: CartAnalytics,
    private val checkoutStateRepository: CheckoutStateRepository,
    private val cartCache: CartCache
) : (Flow<CheckoutEffect?>, Flow<CheckoutState>) -> Flow<CheckoutEffect?> {

    override fun invoke(
        actions: Flow<CheckoutEffect?>,
        states: Flow<CheckoutState>
    ): Flow<CheckoutEffect?> {
        // flatMapLatest cancels the work for the previous navigation effect when a new one
        // arrives, so a navigation still waiting for a state is replaced by the newer one.
        return actions.filterIsInstance<CheckoutEffect.Navigation.DeliveryTime>()
            .flatMapLatest { effect ->
                flow {
                    // first() takes one state snapshot and stops collecting, suspending until the
                    // state flow has a value.
                    val state = states.first()
                    val cartId = state.cartId
                    val interval = state.deliveryIntervalsState.interval
                    // Without a cart id only the view event is skipped, and the shipment-time
                    // event below can still be sent.
                    if (cartId != null) {
                        // Each source except ORDER_CHECKOUT_ACTIVITY maps to the view source with
                        // the matching name, with CHECKOUT_STEP_2 mapping to CHEKCOUT_STEP_2.
                        when (effect.source.toAnalyticsFromSourceNaming()) {
                            DeliveryIntervalArguments.Source.CHECKOUT -> {
                                cartAnalytics.viewDeliveryIntervalsCart(
                                    cartId = cartId,
                                    source = ViewDeliveryIntervalsSource.CHECKOUT
                                )
                            }
                            DeliveryIntervalArguments.Source.CHECKOUT_STEP_2 -> {
                                cartAnalytics.viewDeliveryIntervalsCart(
                                    cartId = cartId,
                                    source = ViewDeliveryIntervalsSource.CHEKCOUT_STEP_2
                                )
                            }
                            DeliveryIntervalArguments.Source.ORDER_DETAILS -> {
                                cartAnalytics.viewDeliveryIntervalsCart(
                                    cartId = cartId,
                                    source = ViewDeliveryIntervalsSource.ORDER_DETAILS
                                )
                            }
                            DeliveryIntervalArguments.Source.ORDER_STATUS -> {
                                cartAnalytics.viewDeliveryIntervalsCart(
                                    cartId = cartId,
                                    source = ViewDeliveryIntervalsSource.ORDER_STATUS
                                )
                            }
                            DeliveryIntervalArguments.Source.ORDERS_HISTORY -> {
                                cartAnalytics.viewDeliveryIntervalsCart(
                                    cartId = cartId,
                                    source = ViewDeliveryIntervalsSource.ORDERS_HISTORY
                                )
                            }
                            DeliveryIntervalArguments.Source.POPUP_DELIVERY_CHANGED -> {
                                cartAnalytics.viewDeliveryIntervalsCart(
                                    cartId = cartId,
                                    source = ViewDeliveryIntervalsSource.POPUP_DELIVERY_CHANGED
                                )
                            }
                            DeliveryIntervalArguments.Source.ORDER_CANCEL -> {
                                cartAnalytics.viewDeliveryIntervalsCart(
                                    cartId = cartId,
                                    source = ViewDeliveryIntervalsSource.ORDER_CANCEL
                                )
                            }
                            // This source logs no view event but still goes on to the
                            // shipment-time event.
                            DeliveryIntervalArguments.Source.ORDER_CHECKOUT_ACTIVITY -> Unit
                        }
                    }
                    // The interval from state takes precedence, and the repository value is used
                    // only when the state holds none.
                    val selectedInterval =
                        interval ?: checkoutStateRepository.baseCheckoutStateRepository.deliveryInterval
                    // Without any interval this effect is skipped.
                    if (selectedInterval == null) {
                        return@flow
                    }
                    val deliveryTimeFrom = selectedInterval.timeFrom
                    val deliveryTimeTo = selectedInterval.timeTo
                    if (deliveryTimeFrom != null && deliveryTimeTo != null) {
                        // Analytics take the increased-demand flag as 1 or 0.
                        val increasedDemand = if (selectedInterval.isIncreasedDemand) {
                            1
                        } else {
                            0
                        }
                        // Whole hours from now until the interval starts, truncated by long
                        // division: a start 150 minutes away gives 9,000,000 / 3,600,000 = 2, and
                        // a start already past gives zero or a negative number.
                        val hoursForDelivery: Long =
                            (deliveryTimeFrom.time - System.currentTimeMillis()) / (1000 * 60 * 60)
                        // The event needs the cart's interval type and price, so it is sent only
                        // when the cache holds a cart. The time string is the hour count followed
                        // by the start and end as HH:mm, for example "2 14:00 - 16:00".
                        cartCache.getCart()?.let {
                            // numButton is the 1-based position among the nearest intervals, or 5
                            // when there is no match, so the second entry gives 2. Ids are
                            // compared with the interval from state, not with selectedInterval.
                            cartAnalytics.shipmentTimePressed(
                                source = effect.source,
                                intervalType = it.delivery.intervalType,
                                time = "$hoursForDelivery ${ANALYTICS_TIME_FORMAT.format(deliveryTimeFrom)} - ${
                                    ANALYTICS_TIME_FORMAT.format(
                                        deliveryTimeTo
                                    )
                                }",
                                deliveryPrice = it.delivery.price,
                                numButton = state.deliveryIntervalsState.nearestDeliveryInterval.indexOfFirst { interval?.id == it.id }
                                    .let { if (it == -1) 5 else it + 1 },
                                increasedDemand = increasedDemand
                            )
                        }
                    } else {
                        // An interval missing either end logs no shipment-time event, although any
                        // view event above has already been sent.
                        return@flow
                    }
                }
            }
    }
}
