/*
 * Forces the ConstraintLayout to measure again. Flipping the Boolean that
 * ConstraintLayoutPolicy.measure reads invalidates that measure, and knownDirty is set on the
 * shared constraint set.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

internal class RemeasureRequest(
    private val remeasureRequesterState: MutableState<Boolean?>,
    private val constraintSet: ConstraintSetForInlineDsl
) : Function0<Unit> {
    override fun invoke() {
        // The cast throws if the state holds null, so the state must hold a Boolean before the
        // first call.
        remeasureRequesterState.value = !(remeasureRequesterState.value as Boolean)
        constraintSet.knownDirty = true
    }
}
