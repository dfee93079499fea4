/*
 * Routes a send tap by the current `commentOpen` value. When the flag is false, it sends `Send`.
 * When it is true, it sends `CommentSave` and then `CommentUnFocus`, so the comment is saved
 * before focus leaves it.
 */
package com.torletor.platform.rate.rateorder.ui

import androidx.compose.runtime.MutableState
import com.torletor.platform.rate.rateorder.intent.RateOrderIntent

internal class RateOrderSendClickAction(
    private val commentOpen: MutableState<Boolean>,
    private val onIntent: (RateOrderIntent) -> Unit
) : Function0<Unit> {
    override fun invoke() {
        if (!commentOpen.value) {
            onIntent(RateOrderIntent.Send)
        } else {
            onIntent(RateOrderIntent.CommentSave)
            onIntent(RateOrderIntent.CommentUnFocus)
        }
    }
}
