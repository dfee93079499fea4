/*
 * Saves a Boolean MutableTransitionState as its targetState only, so one mid-transition is saved,
 * and restored by TransitionStateRestorer, at its destination.
 */
package com.torletor.platform.catalog.listing

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.saveable.SaverScope

private class TransitionStateSaver : (SaverScope, MutableTransitionState<Boolean>) -> Boolean {
    override fun invoke(p1: SaverScope, p2: MutableTransitionState<Boolean>): Boolean {
        return p2.targetState
    }
}
