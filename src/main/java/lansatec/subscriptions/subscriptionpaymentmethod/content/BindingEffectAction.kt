/*
 * Adapts payment-sheet callbacks for the view model: each PaymentEffect is wrapped in a
 * BindingEffect store effect and handed to model.effect.
 */
package lansatec.subscriptions.subscriptionpaymentmethod.content

import lansatec.subscriptions.subscriptionpaymentmethod.SubscriptionPaymentMethodViewModel
import lansatec.subscriptions.subscriptionpaymentmethod.mvi.SubscriptionPaymentMethodStore
import com.torletor.platform.cart.android.payment.PaymentEffect

internal fun bindingEffectAction(model: SubscriptionPaymentMethodViewModel): (PaymentEffect) -> Unit = { effect ->
    model.effect(SubscriptionPaymentMethodStore.Effect.BindingEffect(effect))
}
