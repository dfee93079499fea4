/*
 * Holds the swipe-to-dismiss position as a SwipeableState over DismissValue. It adds suspending
 * helpers that animate back to Default or out to one side. Its Saver stores only currentValue and
 * rebuilds the state from that value.
 */
package com.torletor.platform.cart.finish.content.swipe

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.runtime.saveable.Saver

@OptIn(ExperimentalMaterialApi::class)
internal class DismissState(
    initialValue: DismissValue,
    animationSpec: AnimationSpec<Float>,
    confirmStateChange: (DismissValue) -> Boolean
) : SwipeableState<DismissValue>(
    initialValue = initialValue,
    animationSpec = animationSpec,
    confirmStateChange = confirmStateChange
) {
    suspend fun reset() = animateTo(targetValue = DismissValue.Default)

    /**
     * Any direction other than StartToEnd animates to DismissedToStart.
     */
    suspend fun dismiss(direction: DismissDirection) {
        animateTo(
            targetValue = if (direction == DismissDirection.StartToEnd) {
                DismissValue.DismissedToEnd
            } else {
                DismissValue.DismissedToStart
            }
        )
    }

    companion object {
        /**
         * confirmStateChange is not saved, so each restore needs the caller to pass it in again. A
         * restored state always uses SwipeableDefaults.AnimationSpec, whatever spec the first
         * state was given.
         */
        fun Saver(confirmStateChange: (DismissValue) -> Boolean) = Saver<DismissState, DismissValue>(
            save = DismissStateSaverLambda(),
            restore = DismissStateFactoryLambda(confirmStateChange)
        )
    }
}
