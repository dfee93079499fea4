package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.common.mvi.middleware.promo.PromocodeCancelMiddleware
import kotlinx.coroutines.flow.Flow

/**
 * Wires the shared promocode cancel middleware to checkout types. The four functions are passed to
 * the base adapter unchanged.
 */
internal class PromocodeCancelMiddlewareAdapter(
    successEffects: (CheckoutState) -> List<CheckoutEffect>,
    errorEffects: (Exception) -> List<CheckoutEffect>,
    isHandled: (CheckoutState) -> Boolean,
    cancelCouponStart: (Flow<CheckoutEffect>) -> Flow<PromoEffect.Cancel.Start>
) : PromocodeCancelMiddleware.Adapter<CheckoutEffect, CheckoutState>(
    cancelCouponStart,
    successEffects,
    errorEffects,
    isHandled
)
