/*
 * A size-change callback that compares each new height with the last one held in shared state. A
 * smaller height launches an animated scroll to the end, and the new height is stored either way.
 */
package com.lansatec.core.ui.scrolls

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Scrolls to the bottom whenever the height shrinks (e.g. the keyboard appears).
class ScrollToBottomOnKeyboardShowLambda(
    private val scope: CoroutineScope,
    private val previously: MutableState<Int>,
    private val contentScrollState: ScrollState
) : Function1<IntSize, Unit> {

    override fun invoke(size: IntSize) {
        if (size.height < previously.value) {
            scope.launch {
                // ScrollState stops at its maximum scroll value, so Int.MAX_VALUE ends at the
                // bottom.
                contentScrollState.animateScrollTo(Int.MAX_VALUE)
            }
        }
        previously.value = size.height
    }
}
