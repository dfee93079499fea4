/*
 * Constrains an element to sit centered between imageRef's top and bottom and pinned to the
 * parent's end.
 */
package com.torletor.uikit.components.productpreview

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstraintScopeLambda(
    private val imageRef: ConstrainedLayoutReference
) : Function1<Any?, Unit> {

    override fun invoke(constraintScope: Any?) {
        (constraintScope as ConstrainScope).apply {
            linkTo(imageRef.top, imageRef.bottom)
            end.linkTo(parent.end)
            // The width wraps its content, while the height prefers to wrap but may shrink to fit
            // its constraints.
            width = Dimension.wrapContent
            height = Dimension.preferredWrapContent
        }
    }
}
