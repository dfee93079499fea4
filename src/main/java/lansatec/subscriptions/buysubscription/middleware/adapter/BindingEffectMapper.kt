/*
 * Wraps every PaymentEffect unchanged in BuySubscriptionEffect.PaymentService.BindingEffect; the
 * open adapter in this package later keeps only those wrapping BindingTaldaVel.
 */
package lansatec.subscriptions.buysubscription.middleware.adapter

import lansatec.subscriptions.buysubscription.mvi.BuySubscriptionEffect

import com.torletor.platform.cart.android.payment.PaymentEffect

internal class BindingEffectMapper : (PaymentEffect) -> BuySubscriptionEffect {
    override fun invoke(effect: PaymentEffect): BuySubscriptionEffect {
        return BuySubscriptionEffect.PaymentService.BindingEffect(effect)
    }
}
