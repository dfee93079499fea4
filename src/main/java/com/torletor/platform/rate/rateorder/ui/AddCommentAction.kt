/*
 * Turns one add-comment tap into two intents, first reporting the tap and then opening the
 * write-comment bottom sheet.
 */
package com.torletor.platform.rate.rateorder.ui

import com.torletor.platform.rate.rateorder.intent.RateOrderIntent

internal class AddCommentAction(
    private val function: (RateOrderIntent) -> Unit
) : () -> Unit {
    override fun invoke() {
        function(RateOrderIntent.AddCommentTap)
        function(RateOrderIntent.ChangeWriteCommentBottomSheetState(true))
    }
}
