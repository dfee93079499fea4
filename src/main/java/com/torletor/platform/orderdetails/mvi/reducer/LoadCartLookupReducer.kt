/*
 * Reduces order-lookup effects into order-details state. Both start effects only raise isLoading.
 * Loaded fills the order and derives comment text, no-product action ids, the pickup flag and
 * other fields from it. Error and ServerError clear the order and report the failure, either as
 * failedEffectError or as an error snackbar whose exception has no message. ButtonRateOrderState
 * only toggles isOrderRateNew.
 */
package com.torletor.platform.orderdetails.mvi.reducer

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsState

object LoadCartLookupReducer : (OrderDetailsEffect.LoadOrderLookup, OrderDetailsState) -> OrderDetailsState {

    override fun invoke(
        event: OrderDetailsEffect.LoadOrderLookup,
        state: OrderDetailsState,
    ): OrderDetailsState {
        return when (event) {
            // The previous order and error stay in state while loading.
            OrderDetailsEffect.LoadOrderLookup.StartFromTipsSent,
            OrderDetailsEffect.LoadOrderLookup.Start -> state.copy(
                isLoading = true,
            )
            is OrderDetailsEffect.LoadOrderLookup.Loaded -> {
                // A null order sets the comment text and both action ids to null and isPickup to
                // false. failedEffectError is cleared, so a successful retry removes an earlier
                // failure.
                val order = event.order
                // A blank or missing id keeps the previous orderId, and a null readyForRateNew
                // keeps the previous readyForRate.
                state.copy(
                    isLoading = false,
                    orderId = order?.id?.takeIf { it.isNotBlank() } ?: state.orderId,
                    order = order,
                    commentState = state.commentState.copy(
                        text = order?.orderBuyerNote,
                    ),
                    noProductActionState = state.noProductActionState.copy(
                        actionId = order?.noProductActionId,
                        noProductActionId = order?.noProductActionId,
                    ),
                    failedEffectError = null,
                    isPickup = order?.deliveryType == "pickup",
                    isWillBeSoon = event.isWillBeSoon,
                    orderOfflineDetails = event.orderOfflineDetails,
                    readyForRate = event.readyForRateNew ?: state.readyForRate,
                ).let {
                    // A null goodsItemList keeps the current list, while a non-null one, even an
                    // empty one, replaces it.
                    event.goodsItemList?.let { goodsItemList -> it.copy(goodsItemList = goodsItemList) } ?: it
                }
            }
            is OrderDetailsEffect.LoadOrderLookup.Error -> state.copy(
                isLoading = false,
                order = null,
                failedEffectError = OrderDetailsState.FailedEffectError(
                    failedEffect = event.failedEffect,
                    error = event.error,
                    userError = event.apiError,
                ),
            )
            is OrderDetailsEffect.LoadOrderLookup.ServerError -> state.copy(
                isLoading = false,
                order = null,
                snackbarType = OrderDetailsState.SnackbarType.Error(Exception(null as String?)),
            )
            is OrderDetailsEffect.LoadOrderLookup.ButtonRateOrderState -> state.copy(
                isOrderRateNew = event.isShow
            )
        }
    }
}
