/*
 * Holds the arguments for a composable call so it can be made later. invoke runs
 * AnnotatedTitleWithSubtitleBlock on the captured ConstraintLayoutScope, with part as the
 * receiver, and passes on the captured subtitle, references and margins.
 */
package com.torletor.uikit.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope

class CellsCenterPartLambda7(
    private val part: Cells.CenterPart,
    private val scope: ConstraintLayoutScope,
    private val subtitle: CellBodyCenter.Subtitled.AnnotatedTitleWithSubtitle,
    private val reference: ConstrainedLayoutReference,
    private val start: CellBodyStart,
    private val startMargin: Float,
    private val titleReference: ConstrainedLayoutReference,
    private val subtitleReference: ConstrainedLayoutReference,
    private val endMargin: Float,
    private val endReference: ConstrainedLayoutReference,
) {
    @Composable
    operator fun invoke() {
        // Only startMargin is converted to Dp here; endMargin is passed on as a raw Float.
        with(part) { scope.AnnotatedTitleWithSubtitleBlock(subtitle, reference, start, startMargin.dp, titleReference, subtitleReference, endMargin, endReference) }
    }
}
