/*
 * Fits the shared promo-expand middleware to the cart finish screen with two lambdas: one narrows
 * the screen's effect stream to unwrapped expand clicks, the other reads the promo sub-state from
 * the finish state.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.common.mvi.middleware.promo.PromoExpandMiddleware
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * The opt-in is required because flatMapLatest is experimental in kotlinx.coroutines.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class PromoExpandMiddlewareAdapter : PromoExpandMiddleware.Adapter<CartFinishEffect, CartFinishState>(
    // Passes on only the promo "expand" clicks
    { effects: Flow<CartFinishEffect> ->
        effects
            .filter {
                // Both the wrapper and the inner effect are checked, so the casts below cannot
                // fail.
                it is CartFinishEffect.Promo.CallPromoEffect &&
                    it.promoEffect is PromoEffect.Composition.ExpandClick
            }
            .flatMapLatest {
                // Each inner flowOf emits one value and completes, so flatMapLatest here acts as a
                // plain map that unwraps the click.
                flowOf((it as CartFinishEffect.Promo.CallPromoEffect).promoEffect as PromoEffect.Composition.ExpandClick)
            }
    },
    { state: CartFinishState -> state.promoState }
)
