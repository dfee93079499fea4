/*
 * Updates the cart finish screen state for bottom-sheet effects. Each show effect sets the
 * visibility flag, the sheet type and any data that sheet needs. The generic State effect opens or
 * closes the sheet and resets the comment, promo and mission-unavailable data. CartFinishReducer
 * holds one instance and forwards every BottomSheet effect to it. Each branch returns a new copy
 * built from the given state.
 */
package com.torletor.platform.cart.finish.mvi.reducer

import com.torletor.platform.cart.common.mvi.state.PromoState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.cart.finish.mvi.CommentState

class BottomSheetFinishReducer : (CartFinishEffect.BottomSheet, CartFinishState) -> CartFinishState {
    override fun invoke(action: CartFinishEffect.BottomSheet, state: CartFinishState): CartFinishState {
        val currentCommentState = state.commentState
        val currentPromoState = state.promoState
        val expCartRedesignPromocode = state.expCartRedesignPromocode
        return when (action) {
            CartFinishEffect.BottomSheet.ShowAboutEditOrder -> {
                state.copy(
                    isBottomSheetShown = true,
                    bottomSheetType = CartFinishState.BottomSheetType.ABOUT_EDIT_ORDER
                )
            }
            CartFinishEffect.BottomSheet.ShowAssemblyInfo -> {
                state.copy(
                    isBottomSheetShown = true,
                    bottomSheetType = CartFinishState.BottomSheetType.ASSEMBLY_INFO
                )
            }
            CartFinishEffect.BottomSheet.ShowComment -> {
                state.copy(
                    isBottomSheetShown = true,
                    bottomSheetType = CartFinishState.BottomSheetType.COMMENT,
                    commentState = currentCommentState.copy(savedComment = currentCommentState.savedComment),
                )
            }
            CartFinishEffect.BottomSheet.ShowSummaryPrice -> {
                state.copy(
                    isBottomSheetShown = true,
                    bottomSheetType = CartFinishState.BottomSheetType.SUMMARY_PRICE
                )
            }
            CartFinishEffect.BottomSheet.AboutCurrentMissionType -> {
                state.copy(
                    isBottomSheetShown = true,
                    bottomSheetType = CartFinishState.BottomSheetType.ABOUT_CURRENT_MISSION_TYPE
                )
            }
            is CartFinishEffect.BottomSheet.ShowMissionUnavailable -> {
                state.copy(
                    isBottomSheetShown = true,
                    bottomSheetType = CartFinishState.BottomSheetType.MISSION_UNAVAILABLE,
                    missionUnavailableState = CartFinishState.MissionUnavailableState(action.isPickup)
                )
            }
            is CartFinishEffect.BottomSheet.ShowPromo -> {
                // Stores the promo carried by the effect for the sheet to display, and keeps the
                // other promo fields.
                state.copy(
                    isBottomSheetShown = true,
                    bottomSheetType = CartFinishState.BottomSheetType.PROMO,
                    promoState = currentPromoState.copy(
                        promocodeBottomSheet = action.promo
                    )
                )
            }
            is CartFinishEffect.BottomSheet.ShowAboutPromoConditions -> {
                state.copy(
                    isBottomSheetShown = true,
                    bottomSheetType = CartFinishState.BottomSheetType.ABOUT_PROMO_CONDITIONS
                )
            }
            is CartFinishEffect.BottomSheet.ExpandClick -> {
                // Toggles only the promo composition expansion and leaves the sheet visibility and
                // type as they were.
                state.copy(
                    promoState = currentPromoState.copy(
                        compositionExpandable = currentPromoState.compositionExpandable.swapExpand(null)
                    )
                )
            }
            is CartFinishEffect.BottomSheet.SharedCartItems -> {
                state.copy(
                    isBottomSheetShown = true,
                    bottomSheetType = CartFinishState.BottomSheetType.SHARED_CART_ITEMS
                )
            }
            is CartFinishEffect.BottomSheet.State -> {
                val showBottomSheet = action.isShow
                // Mission-unavailable data survives only while the sheet stays open. Closing sets
                // it to null, so a later sheet of another type carries none.
                val showMissionUnavailableState = when {
                    showBottomSheet -> state.missionUnavailableState
                    else -> null
                }
                // Gives the comment state a new counter value on every open or close, so it
                // differs from the previous one even when the text is unchanged.
                val newCommentState = currentCommentState.copy(
                    forceChangeCounter = currentCommentState.forceChangeCounter + 1
                )
                // Promo fields survive a close only under expCartRedesignPromocode. For example,
                // isShow false with the flag off gives null promocode, promoError and
                // descriptionApplying, while isShow true, or the flag on, keeps all three. The
                // composition always collapses and the promocode counter always rises by one.
                val newPromoState = currentPromoState.copy(
                    promocode = when {
                        action.isShow || expCartRedesignPromocode -> {
                            currentPromoState.promocode
                        }
                        else -> null
                    },
                    promoError = when {
                        action.isShow || expCartRedesignPromocode -> {
                            currentPromoState.promoError
                        }
                        else -> null
                    },
                    compositionExpandable = PromoState.Expandable(false),
                    descriptionApplying = when {
                        action.isShow || expCartRedesignPromocode -> currentPromoState.descriptionApplying
                        else -> null
                    },
                    forcePromocodeChangeCounter = currentPromoState.forcePromocodeChangeCounter + 1
                )

                // bottomSheetType is left untouched, so after a close it still names the last
                // sheet shown.
                state.copy(
                    isBottomSheetShown = showBottomSheet,
                    commentState = newCommentState,
                    promoState = newPromoState,
                    missionUnavailableState = showMissionUnavailableState
                )
            }
        }
    }
}
