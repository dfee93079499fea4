/*
 * Folds promo effects into a new ActionDetailState: loading and error flags, the promo action with
 * its goods list and delivery type, and the chip list. Success writes the promo category list into
 * the chips state, so chips can arrive here as well as through Chips.Loaded.
 */
package com.torletor.platform.goods_action.legacy.mvi.reducer

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailEffect
import com.torletor.platform.goods_action.legacy.mvi.ActionDetailState

internal object PromoReducer : (ActionDetailEffect.Promo, ActionDetailState) -> ActionDetailState {

    override fun invoke(effect: ActionDetailEffect.Promo, state: ActionDetailState): ActionDetailState {
        val promoActionState = state.promoActionState
        return when (effect) {
            is ActionDetailEffect.Promo.Error -> {
                // The failed effect is kept as lastLoadEffect next to the error; isLoading set by
                // Load is cleared here or by the first page results in GoodsListingItemsReducer,
                // not by Success.
                state.copy(
                    isLoading = false,
                    error = effect.error,
                    lastLoadEffect = effect.failedEffect
                )
            }
            is ActionDetailEffect.Promo.Load -> {
                state.copy(isLoading = true)
            }
            is ActionDetailEffect.Promo.HelpToNavigatePickUp -> {
                // Both HelpToNavigate effects store the promo action with a fixed delivery type,
                // which Success resets to null.
                state.copy(
                    promoActionState = promoActionState.copy(
                        promoAction = effect.promoAction,
                        deliveryType = DeliveryType.pickup
                    )
                )
            }

            is ActionDetailEffect.Promo.HelpToNavigateDelivery -> {
                state.copy(
                    promoActionState = promoActionState.copy(
                        promoAction = effect.promoAction,
                        deliveryType = DeliveryType.delivery
                    )
                )
            }

            is ActionDetailEffect.Promo.Success -> {
                state.copy(
                    promoActionState = promoActionState.copy(
                        promoAction = effect.promoAction,
                        promoActionGoodsList = effect.promoActionGoodsList,
                        deliveryType = null
                    ),
                    chipsState = state.chipsState.copy(
                        chips = effect.promoActionCategoryList
                    )
                )
            }
        }
    }
}
