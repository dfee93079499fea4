/*
 * Constrains a view below the given image reference and down to the parent bottom; applied to the
 * name column in the image block.
 */
package com.torletor.platform.goods.details.content.blocks

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ImageBlockImageAnchors(
    private val image: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constraintAs: ConstrainScope) {
        constraintAs.top.linkTo(image.bottom)

        constraintAs.bottom.linkTo(constraintAs.parent.bottom)
    }
}
