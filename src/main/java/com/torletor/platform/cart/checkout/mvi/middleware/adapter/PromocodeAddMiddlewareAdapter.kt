/*
 * Specialises the shared promo-code add middleware adapter for checkout by forwarding ten
 * functions, in the same order, to its constructor. By type, they match this package's transform,
 * wrapping, effect-list, screen, flag and selector classes.
 */
package com.torletor.platform.cart.checkout.mvi.middleware.adapter

import com.lansatec.core.log.Screens
import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.common.mvi.middleware.promo.PromocodeAddMiddleware
import com.torletor.platform.cart.common.mvi.state.PromoState
import kotlinx.coroutines.flow.Flow

/**
 * Arguments are passed by position, and disabledFlag and isNewUserSelector share the type
 * (CheckoutState) -> Boolean. Swapping them still compiles, but the middleware would then read the
 * wrong flag.
 */
internal class PromocodeAddMiddlewareAdapter(
    transform: (Flow<CheckoutEffect>) -> Flow<PromoEffect.Apply.Start>,
    promoStateSelector: (CheckoutState) -> PromoState,
    wrapPromoEffect: (PromoEffect) -> CheckoutEffect,
    applyCodeEffects: (String) -> List<CheckoutEffect>,
    clearPromoCacheOnError: (Throwable) -> List<CheckoutEffect>,
    screenFactory: (String?, String?, String, CheckoutState) -> Screens.CheckoutScreen,
    disabledFlag: (CheckoutState) -> Boolean,
    showPromoEffects: (CheckoutState, String, String?) -> List<CheckoutEffect>,
    isNewUserSelector: (CheckoutState) -> Boolean,
    promoEffectSelector: (CheckoutEffect) -> PromoEffect,
) : PromocodeAddMiddleware.Adapter<CheckoutEffect, CheckoutState>(
    transform,
    promoStateSelector,
    wrapPromoEffect,
    applyCodeEffects,
    clearPromoCacheOnError,
    screenFactory,
    disabledFlag,
    showPromoEffects,
    isNewUserSelector,
    promoEffectSelector,
)
