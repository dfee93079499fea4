/*
 * Updates the promo action block: HasVisualOverflow stores the overflow flag carried by the
 * effect, and PromoActionClick inverts isExpand, so successive clicks alternate false, true,
 * false.
 */
package com.torletor.platform.goods_action.legacy.mvi.reducer

import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState

object DetailsReducer : (ActionDetailEffect.Details, ActionDetailState) -> ActionDetailState {
    override fun invoke(
        effect: ActionDetailEffect.Details,
        state: ActionDetailState,
    ): ActionDetailState {
        val promoActionState = state.promoActionState
        return when (effect) {
            is ActionDetailEffect.Details.HasVisualOverflow ->
                state.copy(
                    promoActionState = promoActionState.copy(
                        hasVisualOverflow = effect.hasVisualOverflow
                    )
                )

            // The toggle reads the current isExpand, so two clicks from collapsed return it to
            // collapsed; nothing else in promoActionState changes.
            ActionDetailEffect.Details.PromoActionClick ->
                state.copy(
                    promoActionState = promoActionState.copy(
                        isExpand = promoActionState.isExpand.not()
                    )
                )
        }
    }
}
