/*
 * Builds the rating success screen's view state from the shared rating state and the support
 * state. It converts the message type, picks a title, and decides whether the picker and courier
 * tip buttons show, using the order state code and tip data in the arguments. The class implements
 * a function type, so callers invoke it directly.
 */
package com.torletor.platform.rate.successrateorder.viewstate

import android.content.Context
import com.icemobile.lenta.prod.R
import com.torletor.kmp.rate.success.mvi.RateSuccessMessageType
import com.torletor.kmp.rate.success.publicstate.RateSuccessPublicState
import com.torletor.platform.entity.cart.OrderStateCode
import com.torletor.platform.rate.successrateorder.SuccessRateOrderArguments
import com.torletor.platform.rate.successrateorder.SuccessRateOrderMessageType
import com.torletor.platform.support.ui.SupportViewState

class SuccessRateOrderStateToViewStateMapper(
    val arguments: SuccessRateOrderArguments,
    val context: Context
) : (RateSuccessPublicState, SupportViewState) -> SuccessRateOrderViewState {
    override fun invoke(state: RateSuccessPublicState, supportState: SupportViewState): SuccessRateOrderViewState {
        val isVelroVioEnabled = state.velroVioEnabled
        // The when over RateSuccessMessageType has no else branch, so adding an enum value stops
        // this from compiling until the new value is mapped.
        val messageType = when (state.messageType) {
            RateSuccessMessageType.POSITIVE -> SuccessRateOrderMessageType.POSITIVE
            RateSuccessMessageType.NEGATIVE -> SuccessRateOrderMessageType.NEGATIVE
        }
        val stateCode = arguments.stateCode

        // The picker check accepts FINISHED_PICKUP, but the courier check below does not, so a
        // finished pickup order can show only the picker button.
        val isOrderDelivered = stateCode == OrderStateCode.DELIVERED ||
                stateCode == OrderStateCode.FINISHED_PICKUP ||
                stateCode == OrderStateCode.REPEAT

        val isCourierOrderDelivered = stateCode == OrderStateCode.DELIVERED ||
                stateCode == OrderStateCode.REPEAT
        val title = when (messageType) {
            SuccessRateOrderMessageType.POSITIVE -> context.getString(R.string.lp_rate_positive)
            // Negative ratings get an empty title instead of a string resource.
            SuccessRateOrderMessageType.NEGATIVE -> ""
        }

        // All four conditions must hold: e.g. a null or blank layoutIdOfPicker hides the button
        // even when the order is delivered, tips are unsent and the flag is on.
        val isSendTipsToPickerButtonVisible = !arguments.tipsSentToPicker &&
                isOrderDelivered &&
                !arguments.layoutIdOfPicker.isNullOrBlank() &&
                isVelroVioEnabled
        val isSendTipsToCourierButtonVisible = !arguments.tipsSentToCourier &&
                isCourierOrderDelivered &&
                !arguments.layoutIdOfCourier.isNullOrBlank() &&
                isVelroVioEnabled
        return SuccessRateOrderViewState(
            screenTitle = title,
            isSendTipsToPickerButtonVisible = isSendTipsToPickerButtonVisible,
            isSendTipsToCourierButtonVisible = isSendTipsToCourierButtonVisible,
            messageType = messageType,
            supportMethods = SupportMethods(supportViewState = supportState)
        )
    }
}
