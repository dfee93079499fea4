/*
 * Maps the dialog part of PaymentState to the view state the UI shows. It is a function object, so
 * callers invoke it directly with a state.
 */
package com.torletor.platform.cart.android.payment.mapper

import android.content.Context

import com.torletor.platform.cart.android.payment.PaymentState
import com.torletor.platform.cart.android.payment.PaymentViewState
import com.torletor.platform.palette.PlatformPaletteContainer

class DialogStateToViewStateMapper(private val context: Context) :
    (PaymentState) -> PaymentViewState.DialogViewState {
    override fun invoke(state: PaymentState) = with(state.dialog) {
        // The when lists only the SBERBANK type. isOpen becomes isShow, and the text id is read
        // from the platform palette on each call.
        when (type) {
            PaymentState.DialogType.SBERBANK -> PaymentViewState.DialogViewState(
                isShow = isOpen,
                text = context.getString(PlatformPaletteContainer.get().strings.openSberbankDialogText)
            )
        }
    }
}
