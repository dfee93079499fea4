/*
 * Builds the bottom sheet for choosing what happens when a product is missing, from the action
 * list and the selection state. The sheet's visibility is passed through unchanged. Each action
 * becomes a checkable item, and the mapper also picks out the committed action and the draft one.
 */
package com.torletor.platform.orderstatus.mapper

import com.torletor.platform.cart.android.noproductactions.NoProductActionViewState
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.content.NoProductActionsViewState
import com.torletor.platform.orderstatus.mvi.OrderStatusState
import kotlinx.collections.immutable.toImmutableList

internal class NoProductViewStateMapper : (OrderStatusState) -> OrderStatusViewState.NoProductBottomSheetViewState {

    override fun invoke(state: OrderStatusState): OrderStatusViewState.NoProductBottomSheetViewState {
        val noProductBottomSheetState = state.noProductState
        val draftSelected = noProductBottomSheetState.draftSelected
        val bottomSheetVisibilityState = noProductBottomSheetState.bottomSheetVisibilityState
        // Inside with, the unqualified isLoading and selected refer to fields of the no-product
        // state.
        val noProductActionsState = with(noProductBottomSheetState) {
            val isLoading = isLoading
            // While loading, every item is disabled. An item is checked when its id equals the
            // draft selection, so a null or unknown draft leaves nothing checked.
            val items = noProductActionList.map { action ->
                NoProductActionsViewState.Item(
                    isEnabled = !isLoading,
                    action = NoProductActionViewState(
                        id = action.id,
                        text = action.text,
                        description = action.description
                    ),
                    isChecked = action.id == draftSelected
                )
            }.toImmutableList()
            NoProductActionsViewState(
                isLoading = isLoading,
                noProductActions = items,
                oldAction = noProductActionList.firstOrNull { action ->
                    action.id == selected
                }?.let {
                    NoProductActionViewState(it.id, it.text, it.description)
                },
                selectedAction = noProductActionList.firstOrNull { action ->
                    action.id == draftSelected
                }?.let {
                    NoProductActionViewState(it.id, it.text, it.description)
                }
            )
        }
        return OrderStatusViewState.NoProductBottomSheetViewState(
            visibilityState = bottomSheetVisibilityState,
            noProductActionsState = noProductActionsState
        )
    }
}
