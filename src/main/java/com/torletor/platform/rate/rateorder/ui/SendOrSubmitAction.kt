/*
 * Turns a call with no arguments into an intent for the held handler, choosing by the stored
 * classId between an order-rating intent and a comment-creation intent. For example, classId 5
 * sends CommentCreateIntent.Submit.
 */
package com.torletor.platform.rate.rateorder.ui

import com.torletor.platform.goods.comments.create.intent.CommentCreateIntent
import com.torletor.platform.rate.rateorder.intent.RateOrderIntent

class SendOrSubmitAction(
    val classId: Int,
    val onIntent: Function1<Any, Unit>,
) : Function0<Unit> {
    override fun invoke() {
        // A classId of zero sends RateOrderIntent.Send. Any other value sends
        // CommentCreateIntent.Submit.
        when (this.classId) {
            0 -> {
                this.onIntent.invoke(RateOrderIntent.Send)
            }
            else -> {
                this.onIntent.invoke(CommentCreateIntent.Submit)
            }
        }
    }
}
