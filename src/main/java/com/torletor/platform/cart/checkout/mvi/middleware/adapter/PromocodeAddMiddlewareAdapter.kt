package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.lansatec.core.log.Screens
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.common.mvi.middleware.promo.PromocodeAddMiddleware
import kotlinx.coroutines.flow.Flow

/**
 * Binds the shared promocode-add adapter to checkout's effect and state types. All ten lambdas are
 * forwarded unchanged, in constructor order. Because the arguments are positional, reordering
 * parameters of the same function type would swap their roles without any compile error.
 */
internal class PromocodeAddMiddlewareAdapter(
    transform: (Flow<CheckoutEffect>) -> Flow<PromoEffect.Apply.Start>,
    wrapPromoEffect: (PromoEffect) -> CheckoutEffect,
    applyCodeEffects: (String) -> List<CheckoutEffect>,
    clearPromoCacheOnError: (Throwable) -> List<CheckoutEffect>,
    disabledFlag: CheckoutState.() -> Boolean,
    screenFactory: (String?, String?, String, CheckoutState) -> Screens.CheckoutScreen,
    isNewUserSelector: CheckoutState.() -> Boolean?,
    showPromoEffects: (CheckoutState, String, String) -> List<CheckoutEffect>,
    promoEffectSelector: (CheckoutEffect) -> PromoEffect,
    showUserEffects: (CheckoutState) -> List<CheckoutEffect>,
) : PromocodeAddMiddleware.Adapter<CheckoutEffect, CheckoutState>(
    transform,
    wrapPromoEffect,
    applyCodeEffects,
    clearPromoCacheOnError,
    disabledFlag,
    screenFactory,
    isNewUserSelector,
    showPromoEffects,
    promoEffectSelector,
    showUserEffects,
)
