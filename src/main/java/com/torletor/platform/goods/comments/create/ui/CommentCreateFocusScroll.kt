/*
 * Focus listener that acts only when focus is gained: it launches a coroutine in the given scope
 * that animates the scroll state to its maxValue, the bottom. Losing focus is ignored.
 */
package com.torletor.platform.goods.comments.create.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.ui.focus.FocusState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class CommentCreateFocusScroll(
    private val scope: CoroutineScope,
    private val scrollState: ScrollState
) : (FocusState) -> Unit {

    override fun invoke(state: FocusState) {
        if (state.isFocused) {
            scope.launch {
                scrollState.animateScrollTo(scrollState.maxValue)
            }
        }
    }

}
