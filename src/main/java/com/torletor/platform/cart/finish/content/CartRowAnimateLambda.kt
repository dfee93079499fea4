/*
 * Wraps a dismiss state in a suspend function object that, once launched in a coroutine, animates
 * the swipe back to its Default value.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.finish.content.swipe.DismissState
import com.torletor.platform.cart.finish.content.swipe.DismissValue

import kotlinx.coroutines.CoroutineScope

internal class CartRowAnimateLambda(
    private val data: DismissState,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not read.
     */
    override suspend fun invoke(
        scope: CoroutineScope,
    ) {
        val dismissState = this.data
        dismissState.animateTo(DismissValue.Default)
    }
}
