/*
 * Turns a Boolean callback into a ChangeWriteCommentBottomSheetState intent that carries the same
 * flag and passes it to the held intent handler.
 */
package com.torletor.platform.rate.rateorder.ui

import com.torletor.platform.rate.rateorder.intent.RateOrderIntent

class ChangeWriteCommentSheetState(
    val onIntent: Function1<Any, Unit>,
) : Function1<Boolean, Unit> {
    override fun invoke(isShow: Boolean) {
        this.onIntent.invoke(RateOrderIntent.ChangeWriteCommentBottomSheetState(isShow))
    }
}
