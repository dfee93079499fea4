/*
 * Calls TitleSubtitleWithHorizontalBadgeBlock again on the stored ConstraintLayoutScope, with part
 * as receiver, passing the center, references, start content and margin captured at construction.
 * Compose hands invoke a Composer. The block is wrapped in a composable lambda and then called in
 * its runtime form, which takes a Composer and an Int of changed flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

// Re-runs the block when its recompose scope is invalidated.
class CenterPartLambda14(
    val part: Cells.CenterPart,
    val scope: ConstraintLayoutScope,
    val center: CellBodyCenter.Subtitled.TitleWithSubtitleWithHorizontalBadge,
    val ref1: ConstrainedLayoutReference,
    val ref2: ConstrainedLayoutReference,
    val ref3: ConstrainedLayoutReference,
    val start: CellBodyStart,
    val startMargin: Dp,
    val ref4: ConstrainedLayoutReference,
    val ref5: ConstrainedLayoutReference,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        val call: @Composable () -> Unit = {
            with(part) {
                scope.TitleSubtitleWithHorizontalBadgeBlock(
                    center,
                    ref1,
                    ref2,
                    ref3,
                    start,
                    startMargin,
                    ref4,
                    ref5,
                )
            }
        }
        // The cast works because a composable lambda takes a Composer and a flags Int at runtime.
        // OR-ing 1 into changed sets the lowest flag bit, which forces the block to run rather
        // than be skipped as unchanged.
        @Suppress("UNCHECKED_CAST")
        (call as (Composer, Int) -> Unit)(composer, updateChangedFlags(changed or 1))
    }
}
