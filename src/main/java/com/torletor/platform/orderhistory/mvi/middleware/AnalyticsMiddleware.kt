/*
 * Turns analytics effects from the MVI effect stream into calls on the order history, rate and
 * support analytics trackers. Effects are narrowed to AnalyticsEffect and handled one at a time in
 * onEach. Events that need screen data take a snapshot from the first value of the states flow,
 * and some also read the cart cache or cached delivery mode. The resulting flow is passed through
 * emptyFlatMap, and the class itself is the (effects, states) function used as middleware.
 */
package com.torletor.platform.orderhistory.mvi.middleware

import com.lansatec.core.coroutine.extensions.emptyFlatMap
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.entity.payment.PaymentSystem
import com.torletor.platform.orderhistory.OrderHistoryAnalytics
import com.torletor.platform.orderhistory.mvi.AnalyticsEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState
import com.torletor.platform.orderhistory.mvi.lastSelectedOrderFromList
import com.torletor.platform.rate.analytics.RateAnalytics
import com.torletor.platform.rate.analytics.RateSource
import com.torletor.platform.receivemethod.entity.name
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import java.util.Date

/**
 * Holds only injected collaborators and no state of its own, so it can serve any number of effect
 * streams.
 */
internal class AnalyticsMiddleware(
    private val analytics: OrderHistoryAnalytics,
    private val supportMethodsAnalytics: SupportMethodsAnalytics,
    private val rateAnalytics: RateAnalytics,
    private val cartCache: CartCache,
    private val addressesService: AddressesService,
) : (Flow<Any>, Flow<OrdersHistoryState>) -> Flow<Any> {

    /**
     * Each states.first() call suspends until the states flow emits, so a state-dependent event is
     * sent only after a state is available.
     */
    override fun invoke(
        effects: Flow<Any>,
        states: Flow<OrdersHistoryState>
    ): Flow<Any> =
        effects.filterIsInstance<AnalyticsEffect>().onEach { effect ->
            when (effect) {
                is AnalyticsEffect.ShowedOrderForRate -> {
                    // Tab index 2 moves the order id from orderId into tabSelected; for example,
                    // order "A" on tab 0 gives orderId "A" and tabSelected null, while on tab 2 it
                    // gives orderId null and tabSelected "A".
                    val selectedTab = states.first().listState.tabState.selectedTab
                    rateAnalytics.orderRatingAvailableShown(
                        orderId = if (selectedTab != 2) effect.orderId else null,
                        notificationDate = effect.date,
                        deliveryType = effect.deliveryType,
                        tabSelected = if (selectedTab == 2) effect.orderId else null
                    )
                }

                is AnalyticsEffect.OrderRate -> rateAnalytics.evaluateOrderButtonPressed(
                    orderId = effect.orderId,
                    deliveryDate = effect.deliveryDate ?: Date(),
                    source = RateSource.ORDER_CONTROL,
                    deliveryType = effect.deliveryType
                )

                is AnalyticsEffect.OrderCheckPressed ->
                    analytics.orderCheckPressed(effect.orderId)

                is AnalyticsEffect.OrderDetailPressed -> {
                    // If no listed item matches effect.orderId, the safe-call chain stops and no
                    // detail event is sent.
                    val state = states.first()
                    state.listState.ordersItemsState.items
                        .firstOrNull { it.order.id == effect.orderId }
                        ?.order
                        ?.also { order ->
                            val orderState = order.state
                            // When the cart is null, userId becomes the text "null" because
                            // toString is called on a nullable value.
                            analytics.orderDetailPressed(
                                inviteKey = cartCache.getCart()?.id,
                                userId = cartCache.getCart()?.userId.toString(),
                                orderId = order.id,
                                orderStateCode = orderState?.codeRaw,
                                orderStateTitle = orderState?.titleRaw
                            )
                        }
                }

                is AnalyticsEffect.PlaceCncPressed ->
                    analytics.placeCncPressed(effect.orderId)

                is AnalyticsEffect.OrderHistoryControlPressed ->
                    analytics.orderHistoryControlPressed(effect.orderId)

                is AnalyticsEffect.HideOrderPressed ->
                    analytics.hideOrderPressed(effect.orderId)

                // The screen name is a fixed literal passed through lowercase.
                AnalyticsEffect.QrCodePressed ->
                    analytics.qrCodePressed("order_history_control".lowercase())

                AnalyticsEffect.QrShown -> {
                    val screenName = "order_history".lowercase()
                    val status = states.first()
                    // The second argument is true only when the QR code state reports no loading
                    // error.
                    analytics.qrShown(screenName, !status.qrCodeState.isErrorLoading)
                }

                AnalyticsEffect.SupportPressed -> {
                    // The pressed event is always sent before the shown event, and it does not
                    // depend on state.
                    supportMethodsAnalytics.supportPressed("order_history", true)
                    // Each support method is reported by its Kotlin class simple name, and a class
                    // without one, such as an anonymous class, becomes an empty string.
                    val selectedMethods = states.first()
                        .overlaysState.supportBottomSheet.supportViewState.methods
                        .map { it.javaClass.kotlin.simpleName.orEmpty() }

                    supportMethodsAnalytics.supportShown(selectedMethods)
                }

                AnalyticsEffect.EditOrderBottomSheetAnalytics.OpenEditPayments -> {
                    val state = states.first()
                    val order = state.lastSelectedOrderFromList()
                    // A missing selected order throws IllegalStateException inside onEach, which
                    // ends the flow for its collector.
                    val orderId = order?.id ?: error("Order id can't be null")
                    // Both orderType and methodCode come from the order's deliveryType, with
                    // orderType using an empty string for null. paymentType is set only when the
                    // order has a card with a payment system.
                    analytics.editPaymentMethodPressed(
                        orderNumber = orderId,
                        userId = cartCache.getCart()?.userId.toString(),
                        inviteKey = cartCache.getCart()?.id,
                        orderType = order.deliveryType.orEmpty(),
                        methodCode = order.deliveryType,
                        paymentType = order.creditCard?.paymentSystem?.let { PaymentSystem.toAnalyticsValue(it) }
                    )
                }

                AnalyticsEffect.EditOrderBottomSheetAnalytics.OpenNoProduct -> {
                    val state = states.first()
                    // The id comes from lastSelectedOrderId, but the order type comes from the
                    // list lookup, so a missing list entry still sends the id with an empty
                    // orderType.
                    val id = state.lastSelectedOrderId ?: error("Order id can't be null")
                    analytics.editTypeOfReplacementPressed(
                        orderNumber = id,
                        orderType = state.lastSelectedOrderFromList()?.deliveryType.orEmpty()
                    )
                }

                AnalyticsEffect.EditOrderBottomSheetAnalytics.OpenPickerComment -> {
                    val state = states.first()
                    // Uses the same id and type rules as the no-product branch above.
                    val id = state.lastSelectedOrderId ?: error("Order id can't be null")
                    analytics.editPickerCommentPressed(
                        orderNumber = id,
                        orderType = state.lastSelectedOrderFromList()?.deliveryType.orEmpty()
                    )
                }

                is AnalyticsEffect.GeneralEditingPageShown -> {
                    // All fields except the cart values are copied straight from the effect;
                    // orderType takes effect.id.
                    analytics.generalEditingPageShown(
                        orderType = effect.id,
                        userId = cartCache.getCart()?.userId.toString(),
                        inviteKey = cartCache.getCart()?.id,
                        deliverySlot = effect.receivingMethod,
                        deliveryMethod = effect.deliveryType,
                        paymentType = effect.paymentMethodBlocked,
                        deliveryAddress = effect.addressBlocked
                    )
                }

                is AnalyticsEffect.EditPaymentsOnboardingShown -> {
                    // The method code comes from the address service's cached delivery mode type,
                    // passed to name even when that type is null.
                    analytics.onboardingEditingOrderStep4Shown(
                        orderType = effect.id,
                        userId = cartCache.getCart()?.userId.toString(),
                        inviteKey = cartCache.getCart()?.id,
                        methodCode = name(addressesService.cachedDeliveryModeData?.type)
                    )
                }
            }
        }.emptyFlatMap()
}
