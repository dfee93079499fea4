/*
 * Creates a fresh MutableTransitionState whose initial and target state both equal the given flag.
 */
package com.torletor.platform.cart.checkout.content

import androidx.compose.animation.core.MutableTransitionState

class MutableTransitionStateFactory {
    operator fun invoke(it: Boolean): MutableTransitionState<Boolean> = MutableTransitionState(it)
}
