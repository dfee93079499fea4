/*
 * Updates the no-product part of the edit state: the per-order selected and draft choices, the
 * list of available actions, the no-product bottom sheet's visibility and its sending flag.
 * Changes to a choice touch only the entry keyed by lastSelectedOrderId, so that id has to be set
 * before Open or Selected arrives. Open seeds the draft from the committed selection, Selected
 * changes only the draft, and a successful order edit hides the sheet. No branch here writes
 * selected itself.
 */
package com.torletor.platform.orderhistory.mvi.reducer

import com.torletor.platform.orderhistory.mvi.OrderEditingEffect
import com.torletor.platform.orderhistory.mvi.OrdersHistoryState

internal object NoProductReducer : (OrderEditingEffect.NoProduct, OrdersHistoryState) -> OrdersHistoryState {

    override fun invoke(product: OrderEditingEffect.NoProduct, state: OrdersHistoryState): OrdersHistoryState {
        // Read once so that Open and Selected both target the same order; if it matches no key in
        // items, mapValues returns a new map with the same entries.
        val orderId = state.lastSelectedOrderId
        val editState = state.editState
        return when (product) {
            // Opening resets draftSelected to selected, discarding any earlier choice. It then hides the
            // edit sheet and shows the no-product sheet.
            OrderEditingEffect.NoProduct.Open -> state.copy(
                editState = editState.copy(
                    editableOrderDataState = editState.editableOrderDataState.copy(
                        items = editState.editableOrderDataState.items.mapValues { (currentId, item) ->
                            if (currentId == orderId) {
                                // Only the matching entry is rebuilt, keeping selected and copying
                                // it into draftSelected.
                                item.copy(
                                    noProduct = item.noProduct.let {
                                        OrdersHistoryState.EditableOrderDataState.Item.NoProduct(
                                            selected = it.selected,
                                            draftSelected = it.selected,
                                        )
                                    }
                                )
                            } else {
                                item
                            }
                        }
                    ),
                    editOrderBottomSheetState = editState.editOrderBottomSheetState.copy(
                        bottomSheetVisibilityState =
                        editState.editOrderBottomSheetState.bottomSheetVisibilityState.updateToHide()
                    ),
                    noProductState = editState.noProductState.copy(
                        bottomSheetVisibilityState =
                        editState.noProductState.bottomSheetVisibilityState.updateToShow()
                    )
                ),
            )
            // Load and Error keep the state as is: neither sets isLoading nor clears
            // noProductActionList.
            OrderEditingEffect.NoProduct.Load -> state
            OrderEditingEffect.NoProduct.Error -> state
            is OrderEditingEffect.NoProduct.Loaded -> state.copy(
                editState = editState.copy(
                    noProductState = editState.noProductState.copy(
                        noProductActionList = product.list
                    )
                )
            )
            is OrderEditingEffect.NoProduct.Selected -> state.copy(
                editState = editState.copy(
                    editableOrderDataState = editState.editableOrderDataState.copy(
                        items = editState.editableOrderDataState.items.mapValues { (currentId, item) ->
                            if (currentId == orderId) {
                                // Only draftSelected changes, so selected keeps its committed
                                // value. For example, with selected A, picking B gives selected A
                                // and draft B, and a later Open resets the draft back to A.
                                item.copy(
                                    noProduct = item.noProduct.let {
                                        OrdersHistoryState.EditableOrderDataState.Item.NoProduct(
                                            selected = it.selected,
                                            draftSelected = product.noProductAction
                                        )
                                    }
                                )
                            } else {
                                // Other orders keep their drafts untouched, so a draft left on
                                // another order stays until Open runs while that order is
                                // selected.
                                item
                            }
                        }
                    )
                )
            )
            is OrderEditingEffect.NoProduct.BottomSheetState -> state.copy(
                editState = editState.copy(
                    noProductState = editState.noProductState.copy(
                        bottomSheetVisibilityState = editState.noProductState.bottomSheetVisibilityState.update(product.isShow)
                    )
                )
            )
            is OrderEditingEffect.NoProduct.OrderEdit -> when (product) {
                is OrderEditingEffect.NoProduct.OrderEdit.Send -> state.copy(
                    editState = editState.copy(
                        noProductState = editState.noProductState.copy(
                            isLoading = true
                        )
                    ),
                )
                is OrderEditingEffect.NoProduct.OrderEdit.Success -> state.copy(
                    editState = editState.copy(
                        noProductState = editState.noProductState.copy(
                            bottomSheetVisibilityState = editState.noProductState.bottomSheetVisibilityState.updateToHide(),
                            isLoading = false
                        ),
                    ),
                )
                is OrderEditingEffect.NoProduct.OrderEdit.Error -> state.copy(
                    editState = editState.copy(
                        noProductState = editState.noProductState.copy(
                            isLoading = false
                        )
                    ),
                )
            }
            is OrderEditingEffect.NoProduct.Apply -> state
        }
    }
}
