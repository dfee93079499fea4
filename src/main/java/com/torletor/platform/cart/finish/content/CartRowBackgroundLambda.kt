/*
 * Wraps a dismiss state in a suspend function object that, once launched in a coroutine, animates
 * the row to its DismissedToStart value.
 */
package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.finish.content.swipe.DismissState
import com.torletor.platform.cart.finish.content.swipe.DismissValue

import kotlinx.coroutines.CoroutineScope

internal class CartRowBackgroundLambda(
    private val data: DismissState,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not read; only the captured state drives the animation.
     */
    override suspend fun invoke(
        scope: CoroutineScope,
    ) {
        val dismissState = this.data
        dismissState.animateTo(DismissValue.DismissedToStart)
        dismissState.animateTo(DismissValue.DismissedToStart)
    }
}
