/*
 * Connects the buy subscription screen's effects to a payment middleware adapter. effectFilter
 * narrows the effect stream to BindingEffect values that wrap
 * PaymentEffect.NewPayment.BindingTaldaVel. getTaldaVelParams then unpacks such an effect into
 * TaldaVelParams. finishEffect gives the parent adapter OnResume as its finishing effect. Because
 * getTaldaVelParams casts without checking, it must only receive effects that have already passed
 * effectFilter.
 */
package lansatec.subscriptions.buysubscription.middleware.adapter

import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionEffect
import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionState

import com.torletor.platform.cart.android.OpenSberbankMiddleware
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.payments.entity.TaldaVelParams

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

internal class BuySubscriptionOpenSberbankAdapter : OpenSberbankMiddleware.Adapter<BuySubscriptionEffect, BuySubscriptionState, BuySubscriptionEffect>() {

    /**
     * Keeps only a BindingEffect that wraps BindingTaldaVel; flatMapLatest just re-emits each one
     * as the narrowed type.
     */
    override fun effectFilter(flow: Flow<BuySubscriptionEffect>): Flow<BuySubscriptionEffect> =
        flow.filter { effect ->
            effect is BuySubscriptionEffect.PaymentService.BindingEffect && effect.paymentEffect is PaymentEffect.NewPayment.BindingTaldaVel
        }.flatMapLatest { effect ->
            flowOf(effect as BuySubscriptionEffect.PaymentService.BindingEffect)
        }

    /**
     * The screen's existing OnResume effect is reused here rather than a dedicated finish effect.
     */
    override fun finishEffect(): BuySubscriptionEffect = BuySubscriptionEffect.OnResume

    /**
     * Both unchecked casts throw for any effect that did not pass effectFilter, including null.
     */
    override fun getTaldaVelParams(effect: Any?): TaldaVelParams = with(effect as BuySubscriptionEffect.PaymentService.BindingEffect) {
        (paymentEffect as PaymentEffect.NewPayment.BindingTaldaVel).let {
            // sbolInvoiceId becomes bankInvoiceId, while context and orderId keep their names.
            TaldaVelParams(
                context = it.context,
                bankInvoiceId = it.sbolInvoiceId,
                orderId = it.orderId
            )
        }
    }
}
