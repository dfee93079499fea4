/*
 * Sends ChangeWriteCommentBottomSheetState(false) through the given callback once on each call.
 */
package com.torletor.platform.rate.rateorder.ui

import com.torletor.platform.rate.rateorder.intent.RateOrderIntent

internal fun rateOrderWriteCommentHideEffect(effect: (RateOrderIntent) -> Unit) {
    effect(RateOrderIntent.ChangeWriteCommentBottomSheetState(false))
}
