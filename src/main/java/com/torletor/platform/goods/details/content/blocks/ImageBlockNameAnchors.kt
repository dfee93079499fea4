/*
 * Constrains a view from the parent top down to the given name reference's top; applied to the
 * image in the image block.
 */
package com.torletor.platform.goods.details.content.blocks

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ImageBlockNameAnchors(
    private val name: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constraintAs: ConstrainScope) {
        constraintAs.top.linkTo(constraintAs.parent.top)

        constraintAs.bottom.linkTo(name.top)
    }
}
