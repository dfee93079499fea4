/*
 * Rebuilds a MutableTransitionState from a saved Boolean, using that value as its initial state.
 */
package com.torletor.platform.catalog.listing

import androidx.compose.animation.core.MutableTransitionState

private class TransitionStateRestorer : (Boolean) -> MutableTransitionState<Boolean> {
    override fun invoke(p1: Boolean): MutableTransitionState<Boolean> {
        return MutableTransitionState(p1)
    }
}
