/*
 * Renders the cart comment block as a lazy list item, passing the view state's comment state and a
 * comment callback that forwards comment events through the effect function.
 */
package com.torletor.platform.cart.finish.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.torletor.platform.cart.finish.CartFinishViewState
import com.torletor.platform.cart.finish.mvi.CartFinishEffect

internal class CartCommentBlockItem(
    private val state: CartFinishViewState,
    private val effect: (CartFinishEffect) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val commentViewState = state.commentViewState
        // Keyed on effect, so the callback is rebuilt only when a different effect function
        // arrives and keeps the same instance across other recompositions.
        val onComment = remember(effect) { CartCommentCallback(effect) }
        CartCommentBlock(commentViewState, onComment)
    }
}
