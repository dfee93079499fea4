package com.torletor.uikit.components.productpreview

import androidx.constraintlayout.compose.ConstrainScope

@Suppress("UNUSED")
class ParentTopStartEndConstraints() : (ConstrainScope) -> Unit {
    // Pins top, start and end to the parent
    override fun invoke(scope: ConstrainScope) {
        // Bottom is left unlinked, so the element is anchored only at the parent's top edge.
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
