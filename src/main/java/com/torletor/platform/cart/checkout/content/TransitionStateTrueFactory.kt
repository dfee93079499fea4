/*
 * Creates a transition state that both starts at and targets true.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.animation.core.MutableTransitionState

class TransitionStateTrueFactory {
    operator fun invoke() = MutableTransitionState(true)
}
