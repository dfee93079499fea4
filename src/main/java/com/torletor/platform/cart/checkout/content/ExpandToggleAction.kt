/*
 * Click handler that sets expanded to false and the transition target to true in one call.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState

internal class ExpandToggleAction(
    private val transitionState: MutableTransitionState<Boolean>,
    private val expanded: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        expanded.value = false
        transitionState.targetState = true
    }
}
