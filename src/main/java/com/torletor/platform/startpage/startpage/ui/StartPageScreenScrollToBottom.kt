/*
 * Scrolls to the end, waits 100 ms, then sets the bottom flag.
 */
package com.torletor.platform.startpage.startpage.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun scrollToBottom(
    scrollState: ScrollState,
    screenScrolledToTheBottom: MutableState<Boolean>
): Unit {
    // The delta overshoots any real content height, and ScrollState stops at maxValue.
    scrollState.scrollBy((Int.MAX_VALUE - scrollState.value).toFloat())
    delay(100L)
    screenScrolledToTheBottom.value = true
}
