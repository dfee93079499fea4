/*
 * Saves a transition state by keeping only its target Boolean, so an animation in progress is
 * stored as the value it was heading to.
 */
package com.torletor.platform.goods.details.content

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.saveable.SaverScope

class TargetStateSaver : Function2<SaverScope, MutableTransitionState<Boolean>, Boolean> {

    override fun invoke(scope: SaverScope, transitionState: MutableTransitionState<Boolean>): Boolean =
        transitionState.targetState
}
