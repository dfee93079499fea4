/*
 * Pins an element 4 dp inside the top-end corner of the given image reference and does not set its
 * width or height.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ImageTopEndConstraintLambda(private val imageRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override operator fun invoke(it: ConstrainScope) {
        it.top.linkTo(
            anchor = imageRef.top,
            margin = 4.dp,
        )

        it.end.linkTo(
            anchor = imageRef.end,
            margin = 4.dp,
        )
    }
}
