/*
 * Connects the shared promocode-add middleware to the cart finish screen by passing it lambdas
 * that read from and write to the finish screen's own state and effect types. The incoming effect
 * stream is narrowed to promo calls whose inner effect is PromoEffect.Apply.Start, and those inner
 * effects are unwrapped. Promo effects sent back are wrapped in CallPromoEffect again. A submitted
 * code becomes a coupon-view analytics event followed by a cart lookup of type APPLY_PROMO. A
 * failure yields no effects, and the promo bottom sheet is opened with the given code.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.lansatec.core.log.Screens
import com.torletor.platform.cart.common.mvi.effect.CouponViewTrigger
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.common.mvi.middleware.promo.PromocodeAddMiddleware
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf

/**
 * The opt-in is needed for flatMapLatest; because flowOf emits one value and completes at once,
 * each matching effect passes through as exactly one Apply.Start.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class PromocodeAddMiddlewareAdapter :
    PromocodeAddMiddleware.Adapter<CartFinishEffect, CartFinishState>(
        { flow: Flow<CartFinishEffect> ->
            // Only promo calls that start applying a promocode pass through
            flow
                .filter { effect ->
                    effect is CartFinishEffect.Promo.CallPromoEffect &&
                        effect.promoEffect is PromoEffect.Apply.Start
                }
                .flatMapLatest { effect ->
                    flowOf(
                        (effect as CartFinishEffect.Promo.CallPromoEffect).promoEffect as PromoEffect.Apply.Start
                    )
                }
        },
        { state: CartFinishState -> state.promoState },
        { value: PromoEffect -> CartFinishEffect.Promo.CallPromoEffect(value) },
        { value: String ->
            listOf(
                CartFinishEffect.Analytics.ViewCouponPressed(
                    false,
                    true,
                    CouponViewTrigger.Mutation
                ),
                CartFinishEffect.Cart.CartLookupLoad.Start(
                    code = value,
                    type = CartFinishEffect.CartLookupRequestType.APPLY_PROMO
                )
            )
        },
        { _: Throwable -> listOf<CartFinishEffect>() },
        { promo, withBonuses, isOldUI, _ ->
            Screens.CartFinishScreen(isOldUI, promo, withBonuses)
        },
        { value: CartFinishState -> value.expCartRedesignPromocode },
        { _: CartFinishState, promoCode: String, _: String? ->
            listOf<CartFinishEffect>(CartFinishEffect.BottomSheet.ShowPromo(promoCode))
        },
        { state: CartFinishState -> state.isNewUser },
        { effect: CartFinishEffect -> (effect as CartFinishEffect.Promo.CallPromoEffect).promoEffect }
    )
