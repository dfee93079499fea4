/*
 * Aligns an element's top and start edges with those of the product image reference, with no
 * margins, and leaves its size unset.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class TopStartConstraintLambda(private val productImage: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override operator fun invoke(it: ConstrainScope) {
        it.top.linkTo(anchor = productImage.top)

        it.start.linkTo(anchor = productImage.start)
    }
}
