/*
 * Turns navigation effects from a payment screen's effect stream into router commands and never
 * emits a value of its own. An adapter first narrows the generic effect flow to navigation
 * effects. Each one is then handled inside flatMapLatest, which reads the brand cart config, calls
 * the router once with a command built from the effect's fields, and returns an empty flow.
 * Navigation therefore happens only while the returned flow is collected, and a newer effect
 * replaces the previous inner flow, which is already empty.
 */
package com.torletor.platform.cart.android.payment.middleware

import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.analytics.PaymentMethodAnalyticsSource
import com.torletor.platform.cart.entity.order.OrderStatusCode
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.newcard.NewCardArguments.NewCardFlow
import com.torletor.platform.cart.webpayment.WebPaymentArguments
import com.torletor.platform.navigation.Router
import com.torletor.platform.orderstatus.OrderStatusArguments
import com.torletor.platform.orderstatus.OrderStatusCommand
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest

internal class NavigationMiddleware<Effect, State>(
    private val router: Router,
    private val brandConfigProvider: BrandConfigProvider,
    private val analyticSource: PaymentMethodAnalyticsSource,
    private val adapter: Adapter<Effect, State>
) : (Flow<Effect>, Flow<State>) -> Flow<Unit> {

    /**
     * Runs as a middleware over the effect and state flows. Because every inner flow finishes at
     * once, the result completes when the filtered effect flow does.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(effects: Flow<Effect>, states: Flow<State>): Flow<Unit> =
        adapter.effectFilter(effects).flatMapLatest {
            // Config is read for every effect, though only the two web payment branches use it.
            // Its success and cancel URLs become the web screen's success and fail URLs.
            val config = brandConfigProvider.cart()

            // Each branch maps one navigation effect to one router call. Both web payment branches
            // turn a null order id into an empty string. Only the non-binding branch converts the
            // server status code, and it stays null when absent.
            when (it) {
                is PaymentEffect.Navigation.OpenSbpForm -> {
                    // The form URL and order id come from the effect, and the analytics source is
                    // the one given to this middleware.
                    router.navigate(
                        CartCommand.OpenSbpInnerFragment(
                            paymentMethodAnalyticsSource = this@NavigationMiddleware.analyticSource,
                            formUrl = it.url,
                            orderId = it.orderId
                        )
                    )
                }
                PaymentEffect.Navigation.Back -> router.navigate(CartCommand.Back)
                is PaymentEffect.Navigation.PayWithoutBinding -> {
                    // This pays once without saving the card. Unlike the binding branch, it
                    // forwards the order status code.
                    router.navigate(
                        CartCommand.OpenWebPayment(
                            arguments = WebPaymentArguments(
                                title = it.title,
                                url = it.paymentUrl,
                                successUrl = config.paymentSuccessUrl,
                                failUrl = config.paymentCancelUrl,
                                orderId = it.orderId.orEmpty(),
                                orderStatusCode = it.orderStatusCode?.let(OrderStatusCode::byServerValue),
                                newCardFlow = NewCardFlow.PAY_WITHOUT_BINDING,
                                analyticSource = analyticSource,
                                isNeedLoadContent = it.isNeedLoadContent,
                            )
                        )
                    )
                }
                is PaymentEffect.Navigation.PayWithBinding -> {
                    // A repeat payment reuses this same
                    // screen, choosing REPEAT_PAYMENT over PAY_WITH_BINDING.
                    router.navigate(
                        CartCommand.OpenWebPayment(
                            arguments = WebPaymentArguments(
                                title = it.title,
                                url = it.paymentUrl,
                                successUrl = config.paymentSuccessUrl,
                                failUrl = config.paymentCancelUrl,
                                orderId = it.orderId.orEmpty(),
                                newCardFlow = if (it.isRepeatPayment) NewCardFlow.REPEAT_PAYMENT
                                else NewCardFlow.PAY_WITH_BINDING,
                                analyticSource = this@NavigationMiddleware.analyticSource,
                                isNeedLoadContent = it.isNeedLoadContent,
                            )
                        )
                    )
                }
                is PaymentEffect.Navigation.OpenOrderStatus -> {
                    // Order status goes through the order status command set rather than the cart
                    // one and carries only the order id.
                    router.navigate(
                        OrderStatusCommand.OpenOrderStatus(
                            arguments = OrderStatusArguments(
                                orderId = it.orderId
                            )
                        )
                    )
                }
                is PaymentEffect.Navigation.OpenOrderDetails -> {
                    // The effect's order field is passed as the order id, together with the
                    // delivery type.
                    router.navigate(
                        CartCommand.OpenOrderDetails(
                            orderId = it.order,
                            deliveryType = it.deliveryType
                        )
                    )
                }

                is PaymentEffect.Navigation.OpenOrderDetailsByKey -> {
                    // This variant also forwards the pop-up flag along with the order id and
                    // delivery type.
                    router.navigate(
                        CartCommand.OpenOrderDetailsByKey(
                            orderId = it.orderId,
                            isShowPopUpAssembleIncomplete = it.isShowPopUpAssembleIncomplete,
                            deliveryType = it.deliveryType,
                        )
                    )
                }
                is PaymentEffect.Navigation.StartToCollectPaymentOrder -> {
                    // Error, order id and order type are forwarded unchanged.
                    router.navigate(
                        CartCommand.ShowStartCollectOrder(
                            error = it.error,
                            orderId = it.orderId,
                            orderType = it.orderType
                        )
                    )
                }
                // These three effects carry no data, so each maps to a command that takes no
                // arguments.
                PaymentEffect.Navigation.OpenSbpComfortForm ->
                    router.navigate(command = CartCommand.OpenSbpComfortForm)
                PaymentEffect.Navigation.OpenSbpPromoForm ->
                    router.navigate(command = CartCommand.OpenSbpPromoForm)
                PaymentEffect.Navigation.OpenYandexPayPromoForm ->
                    router.navigate(command = CartCommand.OpenYandexPayPromoForm)
            }

            // Navigation only has side effects and emits nothing
            emptyFlow<Unit>()
        }

    /**
     * Subclasses supply the filter that picks navigation effects out of the full effect flow, and
     * the middleware sees nothing else.
     */
    abstract class Adapter<Effect, State>(
        val effectFilter: (Flow<Effect>) -> Flow<PaymentEffect.Navigation>,
    )
}
