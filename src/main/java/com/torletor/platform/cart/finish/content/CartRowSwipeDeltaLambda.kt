package com.torletor.platform.cart.finish.content

import com.torletor.platform.cart.finish.content.swipe.DismissState

import kotlinx.coroutines.CoroutineScope

internal class CartRowSwipeDeltaLambda(
    private val data: DismissState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(
        scope: CoroutineScope,
    ) {
        // Every call applies the same fixed delta, so repeated calls accumulate until the bound
        // stops them.
        val dismissState = this.data
        // Shifts the offset by -280, clamped to the state's bounds; only a non-zero delta is dispatched.
        dismissState.performDrag(-280f)
    }
}
