/*
 * Pins an element to the top-end corner of the given image reference with no margin; the width
 * wraps its content, while the height wraps content only as far as the constraints allow.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ImageEndConstraintLambda(private val imageRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override operator fun invoke(it: ConstrainScope) {
        it.top.linkTo(anchor = imageRef.top)

        it.end.linkTo(anchor = imageRef.end)

        it.width = Dimension.wrapContent

        it.height = Dimension.preferredWrapContent
    }
}
