/*
 * Builds the checkout dialog view state. The message is always the palette's
 * openSberbankDialogText string, because the dialog type is always the first DialogType value.
 */
package com.torletor.platform.cart.checkout.mapper

import android.content.Context

import com.torletor.platform.cart.checkout.mvi.CheckoutState
import com.torletor.platform.cart.checkout.viewstate.CheckoutViewStateOld
import com.torletor.platform.palette.PlatformPaletteContainer

class DialogStateToViewStateMapper(
    val context: Context
) : (CheckoutState) -> CheckoutViewStateOld.DialogViewState {

    override fun invoke(state: CheckoutState): CheckoutViewStateOld.DialogViewState {
        // Always resolved to the first dialog type
        val dialogType = CheckoutState.DialogType.values()[0]
        // Only ordinal 0 has a message. Any other ordinal would throw.
        val message = when (dialogType.ordinal) {
            0 -> context.getString(
                PlatformPaletteContainer.get().strings.openSberbankDialogText
            )
            else -> throw NoWhenBranchMatchedException()
        }
        return CheckoutViewStateOld.DialogViewState(
            message = message
        )
    }
}
