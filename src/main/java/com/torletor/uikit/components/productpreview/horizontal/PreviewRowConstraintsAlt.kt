/*
 * Stacks a row directly beneath topRef with no gap and starts it to the right of startRef. Unless
 * spread is set, it also ends rowsSpacing before endRef's start.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.torletor.uikit.resources.Dimensions

class PreviewRowConstraintsAlt(
    private val topRef: ConstrainedLayoutReference,
    private val endRef: ConstrainedLayoutReference,
    private val startRef: ConstrainedLayoutReference,
    private val preview: Dimensions.HorizontalProductPreview,
    private val spread: Boolean,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(topRef.bottom)
            if (spread.not()) {
                // With spread true, endRef and rowsSpacing have no effect.
                end.linkTo(endRef.start, preview.rowsSpacing)
            }
            start.linkTo(startRef.end, preview.firstRowTopSpacing)
            // The width comes from start and end, so in the spread case only the start link bounds
            // it.
            width = Dimension.fillToConstraints
        }
    }
}
