/*
 * Constrains an element to a 24dp-tall strip whose bottom sits 60dp above the parent's bottom,
 * with 6dp margins on both sides.
 */
package com.torletor.uikit.components.productpreview

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal class MiniVerticalPdpInCollectionsProductPreviewLambda14 : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom, 60.dp)
        scope.linkTo(scope.parent.start, scope.parent.end, 6.dp, 6.dp)
        // fillToConstraints makes the width span the parent minus the 12dp of side margins.
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.value(24.dp)
    }
}
