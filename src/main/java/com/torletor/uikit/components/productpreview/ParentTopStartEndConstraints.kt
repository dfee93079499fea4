package com.torletor.uikit.components.productpreview

import androidx.constraintlayout.compose.ConstrainScope

@Suppress("UNUSED")
class ParentTopStartEndConstraints() : (ConstrainScope) -> Unit {
    // Pins top, start and end to the parent
    override fun invoke(scope: ConstrainScope) {
        // Bottom is left unlinked, so the element is anchored only at the parent's top edge.
        val top = scope.top
        val parentTop = scope.parent.top
        top.linkTo(parentTop)
        val start = scope.start
        val parentStart = scope.parent.start
        start.linkTo(parentStart)
        val end = scope.end
        val parentEnd = scope.parent.end
        end.linkTo(parentEnd)
    }
}
