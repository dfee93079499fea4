/*
 * Holds what the rating success screen renders: the title, the visibility of both tip buttons, the
 * message type and support options.
 */
package com.torletor.platform.rate.successrateorder.viewstate

import com.torletor.platform.rate.successrateorder.SuccessRateOrderMessageType

data class SuccessRateOrderViewState(
    val screenTitle: String,
    val isSendTipsToPickerButtonVisible: Boolean,
    val isSendTipsToCourierButtonVisible: Boolean,
    val messageType: SuccessRateOrderMessageType,
    val supportMethods: SupportMethods
)
