/*
 * Turns payment navigation effects raised during checkout into router navigation. The middleware
 * has the shape of a function from an action flow and a state flow to an output flow, and it reads
 * only the actions. Each CallPaymentMethodsEffect whose payment effect is a Navigation is mapped
 * to a command. That command is handed to the router inside flatMapLatest, and the action is
 * replaced by an empty flow. As a result the returned flow emits nothing and feeds no new actions
 * back into the store.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.analytics.PaymentMethodAnalyticsSource
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.entity.order.OrderStatusCode
import com.torletor.platform.cart.newcard.NewCardArguments.NewCardFlow
import com.torletor.platform.cart.webpayment.WebPaymentArguments
import com.torletor.platform.lentapay.LentaPayCommand
import com.torletor.platform.navigation.Router
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

/**
 * Implementing the function type lets an instance be passed wherever a plain middleware lambda is
 * expected and be called as middleware(actions, state).
 */
class PaymentNavigationMiddleware(
    private val router: Router
) : (Flow<Any>, Flow<Any>) -> Flow<Any> {

    /**
     * The when below mixes cart commands, a command from another module and null, so its type
     * widens to Any?, and the warning about that implicit widening is silenced.
     */
    @Suppress("IMPLICIT_CAST_TO_ANY")
    override fun invoke(
        actions: Flow<Any>,
        state: Flow<Any>
    ): Flow<Any> = actions
        .filterIsInstance<CheckoutEffect.CallPaymentMethodsEffect>()
        .filter { action -> action.paymentEffect is PaymentEffect.Navigation }
        .flatMapLatest { action ->
            val navigationEffect = action.paymentEffect as PaymentEffect.Navigation
            // Every branch that takes an analytics source gets this one checkout-step value, so
            // all payment screens opened from here report the same source.
            val analyticsSource = PaymentMethodAnalyticsSource.CHECKOUT_STEP_3

            // Used as an expression over Navigation with no else branch, so a new Navigation
            // subtype stops compilation until it is mapped here; a branch may yield null to mean
            // no navigation.
            val command = when (navigationEffect) {
                is PaymentEffect.Navigation.OpenSbpForm -> {
                    CartCommand.OpenSbpInnerFragment(
                        paymentMethodAnalyticsSource = analyticsSource,
                        formUrl = navigationEffect.url,
                        orderId = navigationEffect.orderId
                    )
                }

                PaymentEffect.Navigation.Back -> LentaPayCommand.Back

                is PaymentEffect.Navigation.PayWithoutBinding -> CartCommand.OpenWebPayment(
                    arguments = WebPaymentArguments(
                        title = navigationEffect.title,
                        url = navigationEffect.paymentUrl,
                        isNeedLoadContent = navigationEffect.isNeedLoadContent,
                        successUrl = "lentochka://paymentSuccess",
                        failUrl = "lentochka://paymentCancel",
                        orderId = navigationEffect.orderId.orEmpty(),
                        orderStatusCode = navigationEffect.orderStatusCode?.let(OrderStatusCode::byServerValue),
                        analyticSource = analyticsSource,
                        newCardFlow = NewCardFlow.PAY_WITHOUT_BINDING
                    )
                )

                is PaymentEffect.Navigation.PayWithBinding -> CartCommand.OpenWebPayment(
                    arguments = WebPaymentArguments(
                        title = navigationEffect.title,
                        url = navigationEffect.paymentUrl,
                        isNeedLoadContent = navigationEffect.isNeedLoadContent,
                        successUrl = "lentochka://paymentSuccess",
                        failUrl = "lentochka://paymentCancel",
                        orderId = navigationEffect.orderId.orEmpty(),
                        orderStatusCode = null,
                        analyticSource = analyticsSource,
                        newCardFlow = NewCardFlow.CHECKOUT
                    )
                )

                is PaymentEffect.Navigation.OpenOrderStatus -> null
                // These object effects map one-to-one onto commands that carry no arguments.
                PaymentEffect.Navigation.OpenSbpComfortForm -> CartCommand.OpenSbpComfortForm
                PaymentEffect.Navigation.OpenSbpPromoForm -> CartCommand.OpenSbpPromoForm
                PaymentEffect.Navigation.OpenYandexPayPromoForm -> CartCommand.OpenYandexPayPromoForm

                is PaymentEffect.Navigation.OpenOrderDetails -> {
                    TODO()
                    CartCommand.OpenOrderDetails(
                        orderId = navigationEffect.order,
                        deliveryType = navigationEffect.deliveryType
                    )
                }

                is PaymentEffect.Navigation.OpenOrderDetailsByKey -> {
                    // The incomplete-assembly popup flag is fixed to false on this path; only the
                    // order id and delivery type come from the effect.
                    CartCommand.OpenOrderDetailsByKey(
                        orderId = navigationEffect.orderId,
                        isShowPopUpAssembleIncomplete = false,
                        deliveryType = navigationEffect.deliveryType
                    )
                }

                is PaymentEffect.Navigation.StartToCollectPaymentOrder -> {
                    CartCommand.ShowStartCollectOrder(
                        error = navigationEffect.error,
                        orderId = navigationEffect.orderId,
                        orderType = navigationEffect.orderType
                    )
                }
            }

            // A null command, as produced for OpenOrderStatus, skips the router entirely; any
            // other command triggers exactly one navigate call per matching action.
            command?.also {
                router.navigate(it)
            }

            // Navigation is a side effect only; nothing is emitted downstream
            emptyFlow<Any>()
        }
}
