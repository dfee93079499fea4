/*
 * Turns each no-product effect into a new order status state by copying the incoming state. Most
 * changes land in its nested no-product part, and only three things are set outside it: the shared
 * failure slot, which is written on an error and cleared after a load, and the common bottom
 * sheet, which is hidden when this sheet opens. A loading flag is raised while a choice is being
 * applied or sent, and cleared when the order edit ends, whether it succeeds or fails.
 */
package com.torletor.platform.orderstatus.mvi.reducer

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState

object NoProductReducer : (OrderStatusEffect.NoProduct, OrderStatusState) -> OrderStatusState {
    override fun invoke(effect: OrderStatusEffect.NoProduct, state: OrderStatusState): OrderStatusState {
        return with(state) {
            // The local copy shadows the property, so every branch reads the no-product state as
            // it was before this effect.
            val noProductState = noProductState
            when (effect) {
                is OrderStatusEffect.NoProduct.BottomSheetState -> {
                    copy(
                        noProductState = noProductState.copy(
                            bottomSheetVisibilityState = noProductState.bottomSheetVisibilityState.update(effect.isShow)
                        )
                    )
                }
                // Load changes nothing here, and the incoming state is returned unchanged.
                OrderStatusEffect.NoProduct.Load -> state
                // Showing this sheet and hiding the common sheet happen in one copy, so no
                // intermediate state has both sheets shown.
                OrderStatusEffect.NoProduct.Open -> {
                    copy(
                        noProductState = noProductState.copy(
                            bottomSheetVisibilityState = noProductState.bottomSheetVisibilityState.updateToShow()
                        ),
                        commonBottomSheetVisibilityState = commonBottomSheetVisibilityState.updateToHide()
                    )
                }
                is OrderStatusEffect.NoProduct.Selected -> {
                    // Only the draft choice is stored, and the action list, loading flag and sheet
                    // visibility stay as they were.
                    copy(
                        noProductState = noProductState.copy(
                            draftSelected = effect.noProductActionId
                        )
                    )
                }
                is OrderStatusEffect.NoProduct.Loaded -> {
                    // The failure slot is shared, so a successful load clears any earlier error,
                    // whichever effect recorded it.
                    copy(
                        failedEffectError = null,
                        noProductState = noProductState.copy(
                            noProductActionList = effect.list
                        )
                    )
                }
                is OrderStatusEffect.NoProduct.Error -> {
                    // The no-product state, including isLoading, is left as it was.
                    copy(
                        failedEffectError = OrderStatusState.FailedEffectError(effect.failedEffect, throwable = effect.throwable)
                    )
                }
                is OrderStatusEffect.NoProduct.Apply -> {
                    copy(
                        noProductState = noProductState.copy(
                            isLoading = true
                        )
                    )
                }
                is OrderStatusEffect.NoProduct.OrderEdit.Success -> {
                    // The sheet closes and loading stops, the same outcome as OrderEdit.Error.
                    copy(
                        noProductState = noProductState.copy(
                            bottomSheetVisibilityState = noProductState.bottomSheetVisibilityState.updateToHide(),
                            isLoading = false,
                        )
                    )
                }
                is OrderStatusEffect.NoProduct.OrderEdit.Send -> {
                    copy(
                        noProductState = noProductState.copy(
                            isLoading = true
                        )
                    )
                }
                is OrderStatusEffect.NoProduct.OrderEdit.Error -> {
                    // The failure is not stored here, and the sheet closes just as it does on
                    // success.
                    copy(
                        noProductState = noProductState.copy(
                            bottomSheetVisibilityState = noProductState.bottomSheetVisibilityState.updateToHide(),
                            isLoading = false,
                        )
                    )
                }
            }
        }
    }
}
