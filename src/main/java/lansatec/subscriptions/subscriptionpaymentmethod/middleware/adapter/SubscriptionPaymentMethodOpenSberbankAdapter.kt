/*
 * Adapts this store's effects for OpenSberbankMiddleware.Adapter. effectFilter selects
 * BindingEffect wrappers that carry BindingTaldaVel, and getTaldaVelParams turns such an effect
 * into TaldaVelParams. finishEffect supplies the store effect used for the finish step.
 * getTaldaVelParams relies on receiving only what effectFilter emits.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.middleware.adapter

import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore
import com.torletor.platform.cart.android.OpenSberbankMiddleware
import com.torletor.platform.cart.android.payment.PaymentEffect
import com.torletor.platform.payments.entity.TaldaVelParams
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * Адаптер для фильтрации и обработки события открытия taldavel
 */
class SubscriptionPaymentMethodOpenSberbankAdapter : OpenSberbankMiddleware.Adapter<SubscriptionPaymentMethodStore.Effect, SubscriptionPaymentMethodStore.State, SubscriptionPaymentMethodStore.Effect>() {

    override fun effectFilter(paymentEffects: Flow<SubscriptionPaymentMethodStore.Effect>): Flow<SubscriptionPaymentMethodStore.Effect> {
        return paymentEffects.filter {
            it is SubscriptionPaymentMethodStore.Effect.BindingEffect
                    && it.paymentEffect is PaymentEffect.NewPayment.BindingTaldaVel
        }.flatMapLatest {
            // Unlike the navigation adapter, this emits the wrapper itself rather than its inner
            // payment effect, so getTaldaVelParams has to unwrap it again.
            flowOf(it as SubscriptionPaymentMethodStore.Effect.BindingEffect)
        }
    }

    /**
     * Accepts Any: the casts hold only for a BindingEffect wrapping BindingTaldaVel, as
     * effectFilter emits; any other value throws ClassCastException.
     */
    override fun getTaldaVelParams(effect: Any?): TaldaVelParams {
        val paymentEffect =
            (effect as SubscriptionPaymentMethodStore.Effect.BindingEffect).paymentEffect as PaymentEffect.NewPayment.BindingTaldaVel
        // sbolInvoiceId is passed on as bankInvoiceId, while context and orderId keep their names.
        return TaldaVelParams(
            context = paymentEffect.context,
            bankInvoiceId = paymentEffect.sbolInvoiceId,
            orderId = paymentEffect.orderId
        )
    }

    override fun finishEffect(): SubscriptionPaymentMethodStore.Effect {
        // Always returns HideAddMethodSheet as the store effect for the middleware's finish step.
        return SubscriptionPaymentMethodStore.Effect.HideAddMethodSheet
    }
}
