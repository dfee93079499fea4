/*
 * Save function for a Saver that keeps only the transition's target state and drops its current
 * state.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.saveable.SaverScope

class TransitionStateSaver {
    operator fun invoke(s: SaverScope, it: MutableTransitionState<Boolean>): Boolean = it.targetState
}
