/*
 * Requests a new measurement of the constraint layout: flipping the boolean always writes a value
 * different from the current one, so readers of that state, such as the measure in
 * CellsCellInlinedConstraintLayout2, see a change, and the constraint set is flagged through
 * knownDirty.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl
import kotlin.jvm.internal.Lambda

internal class CellsCellInlinedConstraintLayout3(
    val remeasureRequesterState: MutableState<Boolean>,
    val constraintSet: ConstraintSetForInlineDsl,
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        remeasureRequesterState.value = !remeasureRequesterState.value
        constraintSet.knownDirty = true
    }
}
