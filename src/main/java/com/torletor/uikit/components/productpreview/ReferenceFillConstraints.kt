package com.torletor.uikit.components.productpreview

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

@Suppress("UNUSED")
class ReferenceFillConstraints(
    val topStartEnd: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    // Links all four sides to the given reference
    override fun invoke(scope: ConstrainScope) {
        // Linking opposite sides on both axes centres the element over topStartEnd. It takes the
        // reference's full size only if its width and height use fill constraints.
        val top = scope.top
        val referenceTop = topStartEnd.top
        top.linkTo(referenceTop)
        val bottom = scope.bottom
        val referenceBottom = topStartEnd.bottom
        bottom.linkTo(referenceBottom)
        val start = scope.start
        val referenceStart = topStartEnd.start
        start.linkTo(referenceStart)
        val end = scope.end
        val referenceEnd = topStartEnd.end
        end.linkTo(referenceEnd)
    }
}
