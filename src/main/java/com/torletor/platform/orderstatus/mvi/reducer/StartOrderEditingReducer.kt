/*
 * Folds each order-editing effect into the screen state as a pure copy. Each branch touches only
 * editability, the start-editing flag or the shared bottom sheet visibility state.
 */
package com.torletor.platform.orderstatus.mvi.reducer

import com.torletor.platform.orderstatus.mvi.OrderStatusEffect
import com.torletor.platform.orderstatus.mvi.OrderStatusState

internal object StartOrderEditingReducer : (OrderStatusEffect.StartOrderEditing, OrderStatusState) -> OrderStatusState {

    override fun invoke(
        editing: OrderStatusEffect.StartOrderEditing,
        state: OrderStatusState
    ): OrderStatusState {
        // The visibility state is read once, so both hiding branches derive from the same incoming
        // value.
        val commonBottomSheetVisibilityState = state.commonBottomSheetVisibilityState
        return when (editing) {
            is OrderStatusEffect.StartOrderEditing.CheckForPerformAction -> {
                // Checking before an action locks editing, and no branch of this reducer sets
                // isEditable back to true.
                state.copy(
                    isEditable = false
                )
            }
            is OrderStatusEffect.StartOrderEditing.CheckForShowing -> {
                // Only the common sheet is hidden here, and isStartOrderEditingShown keeps its
                // current value.
                state.copy(
                    commonBottomSheetVisibilityState = commonBottomSheetVisibilityState.updateToHide()
                )
            }
            OrderStatusEffect.StartOrderEditing.Hide -> {
                state.copy(
                    isStartOrderEditingShown = false
                )
            }
            OrderStatusEffect.StartOrderEditing.Show -> {
                state.copy(
                    isStartOrderEditingShown = true
                )
            }
            // NotAllowed hides the start-editing sheet like Hide and also hides the common sheet,
            // setting both fields in one copy.
            OrderStatusEffect.StartOrderEditing.NotAllowed -> {
                state.copy(
                    isStartOrderEditingShown = false,
                    commonBottomSheetVisibilityState = commonBottomSheetVisibilityState.updateToHide()
                )
            }
        }
    }
}
