/*
 * Wraps the composable BadgeAboveTitleBlock, run on the stored ConstraintLayoutScope inside
 * Cells.CenterPart, as a (Composer, Int) function so it can be called with an explicit Composer.
 * The file-level suppression allows the call to updateChangedFlags, an internal Compose runtime
 * function.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

internal class CenterPartLambda4(
    private val part: Cells.CenterPart,
    private val scope: ConstraintLayoutScope,
    private val title: CellBodyCenter.BadgeAboveTitle,
    private val titleRef: ConstrainedLayoutReference,
    private val subtitleRef: ConstrainedLayoutReference,
    private val bodyStart: CellBodyStart,
    private val startMargin: Dp,
    private val startIconRef: ConstrainedLayoutReference,
    private val endRef: ConstrainedLayoutReference,
    private val endMargin: Dp,
    private val changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        val call: @Composable () -> Unit = {
            with(part) {
                // endMargin is handed over as its Float value while startMargin stays a Dp.
                scope.BadgeAboveTitleBlock(
                    title,
                    titleRef,
                    subtitleRef,
                    bodyStart,
                    startMargin,
                    startIconRef,
                    endRef,
                    endMargin.value,
                )
            }
        }
        // The composable lambda is invoked with the caller's Composer; changed or 1 forces the low
        // bit on, so changed = 4 becomes 5 before updateChangedFlags.
        @Suppress("UNCHECKED_CAST")
        (call as (Composer, Int) -> Unit)(composer, updateChangedFlags(changed or 1))
    }
}
