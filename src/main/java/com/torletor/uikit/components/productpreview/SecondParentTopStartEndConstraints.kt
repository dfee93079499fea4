package com.torletor.uikit.components.productpreview

import androidx.constraintlayout.compose.ConstrainScope

@Suppress("UNUSED")
class SecondParentTopStartEndConstraints() : (ConstrainScope) -> Unit {
    // Pins top, start and end to the parent
    override fun invoke(scope: ConstrainScope) {
        // Same links as ParentTopStartEndConstraints; bottom stays unlinked, so only the parent's
        // top edge fixes vertical placement.
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
