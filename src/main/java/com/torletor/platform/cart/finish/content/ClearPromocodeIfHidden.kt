/*
 * Asks for the promocode to be cleared, but only when the sheet has already settled in its Hidden
 * state. The request is sent through the context's effect callback.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.material.ModalBottomSheetValue
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.finish.mvi.CartFinishEffect

fun clearPromocodeIfHidden(context: BottomSheetContentContext) {
    with(context) {
        // Reads the settled value, so a sheet that is still hiding does not match yet.
        if (sheetState.currentValue == ModalBottomSheetValue.Hidden) {
            effect.invoke(CartFinishEffect.Promo.CallPromoEffect(PromoEffect.ClearPromocode))
        }
    }
}
