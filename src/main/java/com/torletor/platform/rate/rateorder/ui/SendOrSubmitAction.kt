package com.torletor.platform.rate.rateorder.ui

import com.torletor.platform.goods.comments.create.intent.CommentCreateIntent
import com.torletor.platform.rate.rateorder.intent.RateOrderIntent

class SendOrSubmitAction(
    val modifier: Int,
    val function1: Function1<Any, Unit>,
) : Function0<Unit> {
    override fun invoke() {
        // A modifier of zero sends RateOrderIntent.Send. Any other value sends
        // CommentCreateIntent.Submit.
        when (this.modifier) {
            0 -> {
                this.function1.invoke(RateOrderIntent.Send)
            }
            else -> {
                this.function1.invoke(CommentCreateIntent.Submit)
            }
        }
    }
}
