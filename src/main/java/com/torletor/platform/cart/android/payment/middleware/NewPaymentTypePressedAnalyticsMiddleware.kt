/*
 * Turns presses on "add a new payment method" into analytics events and emits no effects of its
 * own. Each effect that passes the adapter's filter is paired with the payment mode from the
 * arguments to derive an order id and an analytics source. A generic event is logged unless the
 * source is PROFILE, then a card or wallet event is logged depending on the effect. The cart cache
 * and addresses service supply extra fields only for those two specific events.
 */
package com.torletor.platform.cart.android.payment.middleware

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.PaymentArguments
import com.torletor.platform.cart.PaymentMode
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.PaymentMethodAnalyticsSource
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.toPaymentMethodAnalyticsSource
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.services.api.addresses.currentDeliveryType
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

class NewPaymentTypePressedAnalyticsMiddleware<Effect, State>(
    private val arguments: PaymentArguments,
    private val cartAnalytics: CartAnalytics,
    private val cartCache: CartCache,
    private val addressesService: AddressesService,
    private val adapter: Adapter<Effect, State>
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    /**
     * flatMapLatest needs this opt-in; each effect maps to an empty flow, so the returned stream
     * never emits and the middleware works only through its analytics calls.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(effects: Flow<Effect>, state: Flow<State>): Flow<Effect> =
        adapter.effectFilter(effects).flatMapLatest { effect ->
            val orderId = when (val mode = arguments.mode) {
                is PaymentMode.Order -> mode.orderId
                is PaymentMode.EditPaymentOrder -> mode.orderId
                else -> null
            }
            // Only Checkout, CheckoutEmbedded and EditPaymentOrder get their own source. For
            // example, Order(orderId = X) falls to PROFILE, so the generic event is skipped, yet
            // the specific events below still receive orderId X.
            val paymentMethodSource = when (arguments.mode) {
                PaymentMode.Checkout -> PaymentMethodAnalyticsSource.CHECKOUT
                PaymentMode.CheckoutEmbedded -> PaymentMethodAnalyticsSource.CHECKOUT_STEP_3
                is PaymentMode.EditPaymentOrder -> PaymentMethodAnalyticsSource.EDIT_MODE
                else -> PaymentMethodAnalyticsSource.PROFILE
            }
            // Аналитика: нажатие на добавление нового способа оплаты
            if (paymentMethodSource != PaymentMethodAnalyticsSource.PROFILE) {
                cartAnalytics.addNewPaymentTypePressed(paymentMethodSource, orderId = orderId)
            }
            when (effect) {
                is PaymentEffect.NewPayment.Add.Card -> {
                    // This event takes its source from the start screen, not from the mode mapping
                    // above; cartId is null when the cache holds no cart.
                    cartAnalytics.addNewCardPressed(
                        paymentSource = arguments.startScreen.toPaymentMethodAnalyticsSource(),
                        cartId = cartCache.getCart()?.id,
                        orderId = orderId
                    )
                }
                is PaymentEffect.NewPayment.Add.YandexPay -> {
                    // The cart is read once, so every field of this event comes from the same
                    // snapshot; a null cart leaves the cart, user and market fields null.
                    val cart = cartCache.getCart()
                    cartAnalytics.addNewYapayAccountPressed(
                        paymentSource = arguments.startScreen.toPaymentMethodAnalyticsSource(),
                        orderId = orderId,
                        cartId = cart?.id,
                        userId = cart?.userId?.toString(),
                        deliveryType = addressesService.currentDeliveryType().name,
                        marketAlias = cart?.deliveryStore?.market?.alias,
                        marketTitle = cart?.deliveryStoreTitle
                    )
                }
                else -> Unit
            }
            emptyFlow<Effect>()
        }

    /**
     * effectFilter narrows the host's effect stream to the PaymentEffect values this middleware
     * inspects.
     */
    abstract class Adapter<Effect, State>(
        val effectFilter: (Flow<Effect>) -> Flow<PaymentEffect>,
        val getPaymentsState: (State) -> PaymentState,
        val paymentEffect: (PaymentEffect) -> Effect
    )
}
