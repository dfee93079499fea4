/*
 * Adapts a one-argument callback into one of two effect dispatches, chosen by classId. Branch 0
 * wraps a PromoEffect in CartFinishEffect.Promo.CallPromoEffect and hands it to the captured
 * callback. Any other classId reads a callback out of a captured MutableState and sends it a
 * SelectionWidgetInfoFetched built from the relationId, collectionId and showOnlyPromoGoods of a
 * SelectionGoodsFact.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.runtime.MutableState
import com.torletor.platform.cart.common.mvi.effect.PromoEffect
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.goods_action.goods_action_details.android.content.SelectionGoodsFact
import com.torletor.platform.goods_action.goods_action_details.mvi.GoodsActionDetailsEffect

class NewPromoBlockLambda5(private val captured: Any?, private val classId: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // classId selects which of the shared lambda bodies runs
        when (classId) {
            0 -> {
                val onEffect = captured as Function1<CartFinishEffect, Unit>
                onEffect(CartFinishEffect.Promo.CallPromoEffect(p1 as PromoEffect))
            }
            else -> {
                // The callback is read from state.value at call time, so whichever callback is
                // stored when this runs receives the effect, not the one stored at construction.
                val state = captured as MutableState<*>
                val fact = p1 as SelectionGoodsFact
                (state.value as Function1<GoodsActionDetailsEffect, Unit>)(
                    GoodsActionDetailsEffect.Items.SelectionWidgetInfoFetched(
                        fact.relationId,
                        fact.collectionId,
                        fact.showOnlyPromoGoods
                    )
                )
            }
        }
    }
}
