/*
 * Reports a payment-method view to cart analytics each time checkout switches to the payment step,
 * and never emits any action back into the store. Effects are filtered down to payment-step
 * switches, and transformLatest cancels a report still waiting on the state if another switch
 * arrives first. Each report combines the payment arguments, the cached cart's id and the default
 * payment method from the first state read after the switch.
 */
package com.torletor.platform.cart.checkout.mvi.middleware

import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.PaymentArguments
import com.torletor.platform.cart.PaymentMode
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.checkout.CheckoutStep
import com.torletor.platform.cart.checkout.mvi.CheckoutAction
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.entity.payment.getPaymentMethodAnalytics
import com.torletor.platform.cart.toPaymentMethodAnalyticsSource

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class CheckoutInitialAnalytics(
    private val arguments: PaymentArguments,
    private val cartAnalytics: CartAnalytics,
    private val cartCache: CartCache
) : EffectTransformer<CheckoutEffect, CheckoutState, CheckoutAction> {

    override operator fun invoke(
        effects: Flow<CheckoutEffect>,
        states: Flow<CheckoutState>
    ): Flow<CheckoutAction> = effects.filter {
        // Only step changes whose target is PAYMENT get through; other effects and other steps are
        // dropped.
        it is CheckoutEffect.SwitchStep.ChangeStep && it.step == CheckoutStep.PAYMENT
    }
        .transformLatest {
            emitAll(
                flow {
                    // An order id exists only in Order and EditPaymentOrder modes; any other mode
                    // reports null.
                    val orderId = when (arguments.mode) {
                        is PaymentMode.Order -> (arguments.mode as PaymentMode.Order).orderId
                        is PaymentMode.EditPaymentOrder -> (arguments.mode as PaymentMode.EditPaymentOrder).orderId
                        else -> null
                    }
                    // If there is no cached cart, the id falls back to an empty string rather than
                    // null.
                    val cartId = cartCache.getCart()?.id.orEmpty()
                    // states.first() suspends until a state is available, and the code is empty
                    // when that state has no default payment method or no payment type id.
                    cartAnalytics.paymentMethodView(
                        paymentMethodAnalyticsSource = arguments.startScreen.toPaymentMethodAnalyticsSource(),
                        orderId = orderId,
                        code = states.first()
                            .paymentState
                            .defaultPaymentMethod
                            ?.paymentTypeId
                            ?.getPaymentMethodAnalytics().orEmpty(),
                        cartId = cartId
                    )
                }
            )
        }
}
