/*
 * Shows a tip success snackbar for the recipient the user last chose. ScreenOpened stores that
 * recipient in lastTipsRecipient. A later LoadOrderLookupSuccess reads it back to pick
 * SuccessToPicker or SuccessToCourier. A failed tip shows an error snackbar.
 */
package com.torletor.platform.orderdetails.mvi.reducer

import com.torletor.platform.cart.TipsRecipient
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.Tips
import com.torletor.platform.orderdetails.mvi.OrderDetailsState
import com.torletor.platform.orderdetails.mvi.ScreenOpened
import com.torletor.platform.orderdetails.mvi.Success
import com.torletor.platform.orderdetails.mvi.OrderDetailsState.SnackbarType

internal object TipsReducer : (Tips, OrderDetailsState) -> OrderDetailsState? {

    override fun invoke(effect: Tips, state: OrderDetailsState): OrderDetailsState? = with(state) {
        when (effect) {
            is ScreenOpened -> state.copy(lastTipsRecipient = effect.tipsRecipient)
            is OrderDetailsEffect.Tips.LoadOrderLookupSuccess -> {
                // With no recipient stored, tipsType is null and the state comes back unchanged,
                // so a lookup before any ScreenOpened shows no snackbar.
                val tipsType: SnackbarType.Tips? = lastTipsRecipient?.let {
                    when (it) {
                        TipsRecipient.PICKER -> SnackbarType.Tips.SuccessToPicker
                        TipsRecipient.COURIER -> SnackbarType.Tips.SuccessToCourier
                    }
                }

                // lastTipsRecipient is not cleared here, so each later lookup success sets the
                // same snackbar until ScreenOpened stores a new recipient.
                tipsType?.let {
                    state.copy(snackbarType = tipsType)
                } ?: state
            }

            // Clicks and the plain Success effect change nothing here.
            Tips.OnTipsToPickerClicked,
            Tips.OnTipsToCourierClicked,
            Success -> state

            is Tips.UserSentTipsError -> state.copy(snackbarType = SnackbarType.Error(effect.throwable))
        }
    }
}
