/*
 * Waits 100 ms, then scrolls by the gap to Int.MAX_VALUE, which ScrollState clamps at its
 * maxValue.
 */
package com.torletor.platform.goods.comments.create.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import kotlinx.coroutines.delay

suspend fun scrollToEnd(scrollState: ScrollState) {
    delay(timeMillis = 100L)
    scrollState.scrollBy(
        (Int.MAX_VALUE - scrollState.value).toFloat()
    )
}
