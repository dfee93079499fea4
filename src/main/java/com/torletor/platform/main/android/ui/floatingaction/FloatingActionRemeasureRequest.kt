/*
 * When invoked, it forces a new measurement: it flips the boolean state read by the measure policy
 * and marks the constraint set dirty.
 */
package com.torletor.platform.main.android.ui.floatingaction

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

private class FloatingActionRemeasureRequest(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : () -> Unit {
    override fun invoke() {
        // Toggling changes the value on every call, so each request invalidates readers.
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
