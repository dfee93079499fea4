/*
 * Holds the arguments of one TitleWithHorizontalBadgeBlock call on Cells.CenterPart and makes that
 * call again when invoked with a composer. spacing is stored as a Float and wrapped into Dp only
 * at call time.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components

import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

class CellsCenterPartExternalSyntheticLambda10(
    val centerPart: Cells.CenterPart,
    val scope: ConstraintLayoutScope,
    val titleWithHorizontalBadge: CellBodyCenter.TitleWithHorizontalBadge,
    val firstReference: ConstrainedLayoutReference,
    val secondReference: ConstrainedLayoutReference,
    val bodyStart: CellBodyStart,
    val spacing: Float,
    val thirdReference: ConstrainedLayoutReference,
    val changedFlags: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        val call: @Composable () -> Unit = {
            with(centerPart) {
                scope.TitleWithHorizontalBadgeBlock(
                    titleWithHorizontalBadge,
                    firstReference,
                    secondReference,
                    bodyStart,
                    Dp(spacing),
                    thirdReference,
                )
            }
        }
        // The stored changedFlags, with the lowest bit set by or 1, are passed through
        // updateChangedFlags rather than the changed argument this method receives.
        @Suppress("UNCHECKED_CAST")
        (call as (Composer, Int) -> Unit)(composer, updateChangedFlags(changedFlags or 1))
    }
}
