/*
 * Binds the shared promo-expand middleware adapter to checkout's effect and state types and passes
 * both functions unchanged to its constructor.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.common.mvi.state.PromoState
import com.torletor.platform.cart.common.mvi.middleware.promo.PromoExpandMiddleware
import kotlinx.coroutines.flow.Flow

/**
 * PromoExpandTransform matches the type of transform, narrowing checkout effects to expand clicks,
 * while getPromoState picks promo state out of checkout state.
 */
internal class PromoExpandMiddlewareAdapter(
    transform: (Flow<CheckoutEffect>) -> Flow<PromoEffect.Composition.ExpandClick>,
    getPromoState: (CheckoutState) -> PromoState,
) : PromoExpandMiddleware.Adapter<CheckoutEffect, CheckoutState>(
    transform,
    getPromoState,
)
