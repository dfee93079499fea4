/*
 * Creates a new transition state that starts as false, a fresh instance on each call.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.animation.core.MutableTransitionState

private class TransitionStateFactory : () -> MutableTransitionState<Boolean> {
    override fun invoke(): MutableTransitionState<Boolean> = MutableTransitionState(false)
}
