/*
 * Places an element 6 dp after the end of the weight reference and centers it vertically between
 * that reference's top and bottom. Its width wraps its content but may shrink to fit the
 * constraints.
 */
package com.torletor.uikit.components.productpreview.horizontal

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class StartToWeightConstraintLambda(private val weightRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override operator fun invoke(it: ConstrainScope) {
        it.start.linkTo(
            anchor = weightRef.end,
            margin = 6.dp,
        )

        it.linkTo(
            top = weightRef.top,
            bottom = weightRef.bottom,
        )
        it.width = Dimension.preferredWrapContent
    }
}
