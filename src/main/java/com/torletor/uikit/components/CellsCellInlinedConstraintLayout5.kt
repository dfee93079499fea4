/*
 * Composes the body of a cell inside a constraint layout scope. It marks content as changed,
 * rebuilds the scope's references, then composes the end, center and start parts in that order,
 * all linked through the same six references. Writing contentTracker makes a measure policy that
 * reads it run again. When the helpers hash differs after composing, onHelpersChanged is recorded
 * as a side effect rather than called directly, so it runs only after the composition is applied.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torletor.uikit.components

import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.constraintlayout.compose.ConstraintLayoutScope
import kotlin.jvm.internal.Lambda

class CellsCellInlinedConstraintLayout5(
    val contentTracker: MutableState<Unit>,
    val scope: ConstraintLayoutScope,
    val onHelpersChanged: () -> Unit,
    val cellBodyParameters: CellBodyParameters,
    val sideSpacing: Float,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    @OptIn(InternalComposeApi::class)
    override fun invoke(composer: Composer, changed: Int) {
        // When the incoming flags pass this test and the composer allows skipping, the whole body
        // is skipped and the earlier output is kept.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            contentTracker.value = Unit
            // Captured before reset so that a change in helpers made during this composition can
            // be detected at the end.
            val helpersHashCode = scope.helpersHashCode
            scope.reset()
            composer.startReplaceGroup(-2052974315)
            // All references exist before any part is composed, because End is composed first
            // while Center links to startRef, endRef and the four center references, and Start
            // comes last.
            val startRef = scope.createRef()
            val centerRef1 = scope.createRef()
            val centerRef2 = scope.createRef()
            val centerRef3 = scope.createRef()
            val centerRef4 = scope.createRef()
            val endRef = scope.createRef()
            val end: @Composable () -> Unit = { with(Cells.EndPart) { scope.End(cellBodyParameters.bodyEnd, endRef, Dp(sideSpacing)) } }
            @Suppress("UNCHECKED_CAST")
            (end as (Composer, Int) -> Unit)(composer, 24584)
            val bodyEnd = cellBodyParameters.bodyEnd
            // Edit and image end parts sit flush against the center part.
            val endSpacing = if (bodyEnd !is CellBodyEnd.Edit && bodyEnd !is CellBodyEnd.Image && bodyEnd !is CellBodyEnd.TwoImage) {
                // For example, with sideSpacing 16 a Switch end gives 16 here while an Edit end
                // gives 0; unlike sideSpacing, this value is passed on as a raw Float.
                sideSpacing
            } else {
                0.0f
            }
            val center: @Composable () -> Unit = {
                with(Cells.CenterPart) {
                    scope.Center(
                        cellBodyParameters.bodyCenter,
                        cellBodyParameters.bodyStart,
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
            (center as (Composer, Int) -> Unit)(composer, 8)
            val start: @Composable () -> Unit = { with(Cells.StartPart) { scope.Start(cellBodyParameters.bodyStart, startRef, Dp(sideSpacing)) } }
            @Suppress("UNCHECKED_CAST")
            (start as (Composer, Int) -> Unit)(composer, 24584)
            composer.endReplaceGroup()
            if (scope.helpersHashCode != helpersHashCode) {
                composer.recordSideEffect(onHelpersChanged)
            }
        }
    }
}
