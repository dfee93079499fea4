/*
 * Restore half of DismissState's Saver: it builds a fresh DismissState from the saved
 * DismissValue, using the default swipe animation spec and the captured confirmStateChange.
 */
package com.torletor.platform.cart.finish.content.swipe

import androidx.compose.material.SwipeableDefaults

internal class DismissStateFactoryLambda(
    private val confirmStateChange: (DismissValue) -> Boolean
) : Function1<DismissValue, DismissState> {

    override fun invoke(
        value: DismissValue
    ): DismissState {
        return DismissState(
            initialValue = value,
            animationSpec = SwipeableDefaults.AnimationSpec,
            confirmStateChange = confirmStateChange
        )
    }
}
