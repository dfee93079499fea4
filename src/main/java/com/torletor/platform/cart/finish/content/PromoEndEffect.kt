/*
 * Decides, for each change of the promo end state, whether to report a coupon-view analytics
 * event. Three MutableState holders remember the last seen end state, promocode state and delivery
 * type. While loading is not NONE, or when the end state is unchanged, the function only refreshes
 * those three values. A transition while loading is NONE sends at most one ViewCouponPressed with
 * trigger Mutation.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.MutableState
import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.cart.common.mvi.effect.CouponViewTrigger
import com.torletor.platform.cart.common.viewstate.promo.PromoViewState
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.PromoLoadingState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.uikit.components.HtmlString

fun promoEndEffect(
    promoLoadingState: PromoLoadingState,
    promoViewState: PromoViewState,
    effect: Function1<CartFinishEffect, Unit>,
    codeState: CartFinishViewState.PromocodeViewState,
    deliveryType: DeliveryType,
    lastEndState: MutableState<PromoViewState.PromoEnd?>,
    lastCodeState: MutableState<CartFinishViewState.PromocodeViewState?>,
    lastDeliveryType: MutableState<DeliveryType?>
) {
    val promoEnd = promoViewState.promoEnd
    // The new end state is compared with the remembered one, so the same value twice in a row
    // sends nothing; for example, Icon followed by Icon yields at most one event.
    if (promoLoadingState == PromoLoadingState.NONE && lastEndState.component1() != promoEnd) {
        lastEndState.value = promoEnd
        if (promoEnd == PromoViewState.PromoEnd.Icon) {
            val codeError: HtmlString? = lastCodeState.component1()?.codeError
            // Icon reports only when the remembered promocode state is null or carries no error
            // text (null or length 0).
            if (codeError == null || codeError.length == 0) {
                effect(
                    CartFinishEffect.Analytics.ViewCouponPressed(
                        false,
                        false,
                        CouponViewTrigger.Mutation
                    )
                )
            }
        } else if (promoEnd == PromoViewState.PromoEnd.Locked) {
            // Locked always reports, and it is the only case that sets the first flag to true.
            effect(
                CartFinishEffect.Analytics.ViewCouponPressed(
                    true,
                    false,
                    CouponViewTrigger.Mutation
                )
            )
        } else {
            lastCodeState.value = codeState
            // For any other end state, the event is sent only when the delivery type differs from
            // the remembered one; lastDeliveryType is not updated on this path.
            if (lastDeliveryType.component1() != deliveryType) {
                effect(
                    CartFinishEffect.Analytics.ViewCouponPressed(
                        false,
                        false,
                        CouponViewTrigger.Mutation
                    )
                )
            }
        }
    } else {
        lastEndState.value = promoEnd
        lastCodeState.value = codeState
        lastDeliveryType.value = deliveryType
    }
}
