/*
 * Holds every argument of one Cells.CenterPart.Center call and, when invoked with a composer,
 * makes that call again with them. sideSpacing is kept as a Float and wrapped into Dp only at call
 * time, while endSpacing is passed on as a raw Float.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components

import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

class CellsCenterPartExternalSyntheticLambda0(
    val centerPart: Cells.CenterPart,
    val scope: ConstraintLayoutScope,
    val bodyCenter: CellBodyCenter,
    val bodyStart: CellBodyStart,
    val centerRef1: ConstrainedLayoutReference,
    val centerRef2: ConstrainedLayoutReference,
    val centerRef3: ConstrainedLayoutReference,
    val centerRef4: ConstrainedLayoutReference,
    val startRef: ConstrainedLayoutReference,
    val endRef: ConstrainedLayoutReference,
    val sideSpacing: Float,
    val endSpacing: Float,
    changedFlags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Wrapping the call in a composable lambda and casting it to (Composer, Int) -> Unit lets
        // it run with the composer handed to this method.
        val call: @Composable () -> Unit = {
            with(centerPart) {
                scope.Center(
                    bodyCenter,
                    bodyStart,
                    centerRef1,
                    centerRef2,
                    centerRef3,
                    centerRef4,
                    startRef,
                    endRef,
                    Dp(sideSpacing),
                    endSpacing,
                )
            }
        }
        @Suppress("UNCHECKED_CAST")
        (call as (Composer, Int) -> Unit)(composer, updateChangedFlags(9))
    }
}
