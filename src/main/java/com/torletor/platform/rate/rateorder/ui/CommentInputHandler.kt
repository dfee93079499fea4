/*
 * Routes one input callback to two behaviours picked by classId: 0 treats the value as comment
 * text, any other id treats it as the leave-at-door switch.
 */
package com.torletor.platform.rate.rateorder.ui

import com.torletor.platform.cart.checkout.mvi.CheckoutEffect
import com.torletor.platform.rate.rateorder.intent.RateOrderIntent

private class CommentInputHandler(
    private val classId: Int,
    private val onIntent: (Any) -> Unit
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        // The value's runtime type must match classId, a String for 0 and a Boolean otherwise, or
        // the cast throws.
        if (classId == 0) {
            val comment = value as String
            // Comments longer than 500 characters are dropped with no intent, so 500 is kept and
            // 501 is ignored.
            if (comment.length <= 500) {
                onIntent(RateOrderIntent.SaveComment(comment))
            }
        } else {
            val checked = value as Boolean
            // The status change is sent before the analytics event, so listeners see the new
            // switch value first.
            onIntent(
                CheckoutEffect.LeaveOrderAtDoorSettings.SwitchLeaveOrderAtDoorStatus(
                    checked,
                    true
                )
            )
            onIntent(CheckoutEffect.Analytics.LeaveAtDoorPressed(checked))
        }
    }
}
