/*
 * Forces the layout to be measured again. Flipping the Boolean state always changes its value,
 * false to true or true to false, and knownDirty marks the constraint set to be applied again.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components.productpreview

import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl

@Suppress("FunctionNaming", "LambdaParameterNaming")
internal class SmallestVerticalProductPreviewRemeasure(
    private val remeasureRequesterState: MutableState<Boolean>,
    private val constraintSet: ConstraintSetForInlineDsl,
) : Function0<Unit> {
    override fun invoke() {
        remeasureRequesterState.value = remeasureRequesterState.value.not()
        constraintSet.knownDirty = true
    }
}
