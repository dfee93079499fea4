/*
 * Flow collector that sits in front of another collector and forwards only CallPromoEffect values
 * whose promo effect is an expand click.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import kotlinx.coroutines.flow.FlowCollector

internal class PromoExpandFilterCollector(
    private val downstream: FlowCollector<CheckoutEffect>,
) : FlowCollector<CheckoutEffect> {

    override suspend fun emit(value: CheckoutEffect) {
        val isExpandClick = value is CheckoutEffect.CallPromoEffect &&
                value.promoEffect is PromoEffect.Composition.ExpandClick
        // Every other value is dropped without error, including CallPromoEffect values carrying
        // other promo effects.
        if (isExpandClick) {
            downstream.emit(value)
        }
    }
}
