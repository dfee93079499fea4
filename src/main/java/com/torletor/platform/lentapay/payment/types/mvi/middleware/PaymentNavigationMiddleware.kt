/*
 * Turns payment navigation effects from the delivery tab into router calls. The invoke function
 * receives the stream of delivery tab effects and keeps only delivery effects that wrap a payment
 * navigation effect. It maps each of those to one command and passes it to the router while the
 * returned flow is being collected. The returned flow itself emits no values, and the actions
 * stream is not read.
 */
package com.torletor.platform.lentapay.payment.types.mvi.middleware

import com.torletor.platform.cart.CartCommand
import com.torletor.platform.cart.entity.order.OrderStatusCode
import com.torletor.platform.cart.analytics.PaymentMethodAnalyticsSource
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.cart.newcard.NewCardArguments
import com.torletor.platform.cart.webpayment.WebPaymentArguments
import com.torletor.platform.lentapay.LentaPayCommand
import com.torletor.platform.lentapay.payment.types.mvi.effects.DeliveryTabEffect
import com.torletor.platform.navigation.Router
import com.torletor.platform.orderstatus.OrderStatusArguments
import com.torletor.platform.orderstatus.OrderStatusCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

class PaymentNavigationMiddleware(
    val router: Router,
) : (Flow<DeliveryTabEffect>, Flow<Any>) -> Flow<Any> {

    /**
     * Navigation runs as a side effect inside flatMapLatest, so nothing happens until a caller
     * collects the returned flow. Each inner flow is empty and finishes at once, so no earlier
     * navigation is ever cancelled by a later one.
     */
    override fun invoke(upstream: Flow<DeliveryTabEffect>, actions: Flow<Any>): Flow<Any> {
        return upstream
            .filterIsInstance<DeliveryTabEffect.DeliveryEffect>()
            .filter { it.paymentEffect is PaymentEffect.Navigation }
            .flatMapLatest {
                // The filter above already checked the type, but a smart cast cannot carry across
                // the filter lambda, so the explicit cast is needed here and cannot fail.
                val paymentEffect = it.paymentEffect as PaymentEffect.Navigation
                // Every branch that passes an analytics source uses this fixed profile value,
                // whatever the effect carries.
                val source = PaymentMethodAnalyticsSource.PROFILE
                when (paymentEffect) {
                    is PaymentEffect.Navigation.OpenSbpForm ->
                        router.navigate(CartCommand.OpenSbpInnerFragment(source, paymentEffect.url, null))

                    // Back goes through the LentaPay command set, while the other payment screens
                    // use cart or order status commands.
                    PaymentEffect.Navigation.Back ->
                        router.navigate(LentaPayCommand.Back)

                    is PaymentEffect.Navigation.PayWithoutBinding -> {
                        // Paying without binding a card: a null orderId becomes an empty string. A
                        // non-null orderStatusCode is converted with
                        // OrderStatusCode.byServerValue, and a null one stays null.
                        val arguments = WebPaymentArguments(
                            title = paymentEffect.title,
                            url = paymentEffect.paymentUrl,
                            isNeedLoadContent = paymentEffect.isNeedLoadContent,
                            successUrl = "lentochka://paymentSuccess",
                            failUrl = "lentochka://paymentCancel",
                            orderId = paymentEffect.orderId.orEmpty(),
                            orderStatusCode = paymentEffect.orderStatusCode?.let(OrderStatusCode::byServerValue),
                            newCardFlow = NewCardArguments.NewCardFlow.PAY_WITHOUT_BINDING,
                            analyticSource = source,
                        )
                        router.navigate(CartCommand.OpenWebPayment(arguments))
                    }

                    is PaymentEffect.Navigation.PayWithBinding -> {
                        // Unlike the unbound case, orderStatusCode is always null here. The card
                        // flow depends on isRepeatPayment: true gives REPEAT_PAYMENT and false
                        // gives PAY_WITH_BINDING. Both cases use the same success and fail URLs as
                        // the unbound case.
                        val arguments = WebPaymentArguments(
                            title = paymentEffect.title,
                            url = paymentEffect.paymentUrl,
                            isNeedLoadContent = paymentEffect.isNeedLoadContent,
                            successUrl = "lentochka://paymentSuccess",
                            failUrl = "lentochka://paymentCancel",
                            orderId = paymentEffect.orderId.orEmpty(),
                            orderStatusCode = null,
                            newCardFlow =
                            if (paymentEffect.isRepeatPayment) NewCardArguments.NewCardFlow.REPEAT_PAYMENT
                            else NewCardArguments.NewCardFlow.PAY_WITH_BINDING,
                            analyticSource = source,
                        )
                        router.navigate(CartCommand.OpenWebPayment(arguments))
                    }

                    is PaymentEffect.Navigation.OpenOrderStatus -> {
                        // Only the order id from the effect is passed to the order status screen.
                        val arguments = OrderStatusArguments(
                            orderId = paymentEffect.orderId,
                        )
                        router.navigate(OrderStatusCommand.OpenOrderStatus(arguments))
                    }

                    // The object effects here and in the next two branches carry no data, so each
                    // maps directly to a fixed cart command.
                    PaymentEffect.Navigation.OpenSbpComfortForm ->
                        router.navigate(CartCommand.OpenSbpComfortForm)

                    PaymentEffect.Navigation.OpenSbpPromoForm ->
                        router.navigate(CartCommand.OpenSbpPromoForm)

                    PaymentEffect.Navigation.OpenYandexPayPromoForm ->
                        router.navigate(CartCommand.OpenYandexPayPromoForm)

                    is PaymentEffect.Navigation.OpenOrderDetails ->
                        router.navigate(CartCommand.OpenOrderDetails(orderId = paymentEffect.order))

                    is PaymentEffect.Navigation.OpenOrderDetailsByKey ->
                        router.navigate(
                            CartCommand.OpenOrderDetailsByKey(
                                orderId = paymentEffect.orderId,
                                isShowPopUpAssembleIncomplete = paymentEffect.isShowPopUpAssembleIncomplete,
                                deliveryType = paymentEffect.deliveryType,
                            )
                        )

                    is PaymentEffect.Navigation.StartToCollectPaymentOrder ->
                        router.navigate(CartCommand.ShowStartCollectOrder(paymentEffect.error))
                }
                // An empty flow is returned so that the middleware adds no new actions downstream;
                // its only output is the navigation above.
                emptyFlow<Any>()
            }
    }
}
