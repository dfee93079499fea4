/*
 * Picks apply-start promo effects out of the checkout effect stream and unwraps each one to its
 * PromoEffect.Apply.Start.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

internal class PromocodeAddFlowTransform :
    (Flow<CheckoutEffect>) -> Flow<PromoEffect.Apply.Start> {

    override fun invoke(source: Flow<CheckoutEffect>): Flow<PromoEffect.Apply.Start> {
        // The filter ensures both casts in flatMapLatest succeed. flatMapLatest cancels an older
        // inner flow when a new value comes, but each inner flow here is a single item.
        return source
            .filter { effect ->
                effect is CheckoutEffect.CallPromoEffect &&
                        effect.promoEffect is PromoEffect.Apply.Start
            }
            .flatMapLatest { value ->
                flowOf((value as CheckoutEffect.CallPromoEffect).promoEffect as PromoEffect.Apply.Start)
            }
    }
}
