package com.torletor.platform.rate.rateorder.ui

import com.torletor.platform.rate.rateorder.intent.RateOrderIntent

class ChangeWriteCommentSheetState(
    val function1: Function1<Any, Unit>,
) : Function1<Boolean, Unit> {
    override fun invoke(booleanValue: Boolean) {
        // Forwards every visibility change as an intent, repeated values included.
        this.function1.invoke(RateOrderIntent.ChangeWriteCommentBottomSheetState(booleanValue))
    }
}
