/*
 * Wraps the composable TitleWithSubtitleBlock, called on the stored ConstraintLayoutScope within
 * Cells.CenterPart, as a plain (Composer, Int) function so it can be invoked with an explicit
 * Composer. The suppression lets the file call updateChangedFlags, which the Compose runtime keeps
 * internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

internal class CenterPartLambda26(
    private val part: Cells.CenterPart,
    private val scope: ConstraintLayoutScope,
    private val titleRef: ConstrainedLayoutReference,
    private val subtitleRef: ConstrainedLayoutReference,
    private val additionalInfoRef: ConstrainedLayoutReference,
    private val bottomRef: ConstrainedLayoutReference,
    private val subtitle: CellBodyCenter.Subtitled.TitleWithSubtitle,
    private val bodyStart: CellBodyStart,
    private val startMargin: Dp,
    private val startIconRef: ConstrainedLayoutReference,
    private val endRef: ConstrainedLayoutReference,
    private val endMargin: Dp,
    private val changed: Int,
    private val changed1: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, force: Int) {
        // The block receives endMargin as its raw Float value, so 16.dp becomes 16f.
        val call: @Composable () -> Unit = {
            with(part) {
                scope.TitleWithSubtitleBlock(
                    titleRef,
                    subtitleRef,
                    additionalInfoRef,
                    bottomRef,
                    subtitle,
                    bodyStart,
                    startMargin,
                    startIconRef,
                    endRef,
                    endMargin.value,
                )
            }
        }
        // The cast invokes the composable lambda with the Composer and a change-flags Int; or 1
        // sets the low bit that Compose uses to force the body to run, so changed = 6 passes 7
        // through updateChangedFlags.
        @Suppress("UNCHECKED_CAST")
        (call as (Composer, Int) -> Unit)(composer, updateChangedFlags(changed or 1))
    }
}
