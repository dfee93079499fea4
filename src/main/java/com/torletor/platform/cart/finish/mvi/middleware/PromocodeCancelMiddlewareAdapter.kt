/*
 * Configures the shared promo-cancel middleware adapter for the cart finish screen by passing four
 * lambdas to PromocodeCancelMiddleware.Adapter. The lambdas are a filter on the effect stream, an
 * effect list built from state at start, an effect list built from an exception, and a state
 * predicate on expCartRedesignPromocode.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.common.mvi.middleware.promo.PromocodeCancelMiddleware
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * The opt-in is required because flatMapLatest is marked experimental in kotlinx.coroutines.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class PromocodeCancelMiddlewareAdapter @JvmOverloads constructor(
    // Picks the promo cancel start effects and passes on the latest one
    transform: (Flow<CartFinishEffect>) -> Flow<PromoEffect.Cancel.Start> = { effects ->
        effects
            .filter { it is CartFinishEffect.Promo.CallPromoEffect && it.promoEffect is PromoEffect.Cancel.Start }
            .flatMapLatest { effect ->
                flowOf((effect as CartFinishEffect.Promo.CallPromoEffect).promoEffect as PromoEffect.Cancel.Start)
            }
    },
    onStart: (CartFinishState) -> List<CartFinishEffect> = { state ->
        mutableListOf<CartFinishEffect>().also { list ->
            val withPromoRedesignDone = state.expCartRedesignPromocode
            // The flag decides order and content. If it is true, the result is [ClearPromocode,
            // CartLookupLoad.Start(CANCEL_PROMO)]. If it is false, the result is
            // [CartLookupLoad.Start(CANCEL_PROMO), Cancel.Success, PromoConditions(null)].
            if (withPromoRedesignDone) {
                list += CartFinishEffect.Promo.CallPromoEffect(PromoEffect.ClearPromocode)
            }

            // The lookup start is added in both branches, so every start list contains exactly one
            // CANCEL_PROMO lookup.
            list += CartFinishEffect.Cart.CartLookupLoad.Start(
                type = CartFinishEffect.CartLookupRequestType.CANCEL_PROMO
            )

            // Without the redesign flag, success is reported right away and conditions are reset
            // to null, rather than clearing the promocode first.
            if (!withPromoRedesignDone) {
                list += CartFinishEffect.Promo.CallPromoEffect(PromoEffect.Cancel.Success)
                list += CartFinishEffect.Promo.CallPromoEffect(PromoEffect.PromoConditions(conditions = null))
            }
        }
    },
    onError: (Exception) -> List<CartFinishEffect> = { e ->
        listOf(CartFinishEffect.Promo.CallPromoEffect(PromoEffect.Cancel.Error(e)))
    },
    upstreamFilter: (CartFinishState) -> Boolean = { state -> state.expCartRedesignPromocode }
) : PromocodeCancelMiddleware.Adapter<CartFinishEffect, CartFinishState>(
    transform,
    onStart,
    onError,
    upstreamFilter
)
