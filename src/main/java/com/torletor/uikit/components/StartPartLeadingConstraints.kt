/*
 * Invoked as a constraint lambda, this ties the element's top and bottom to the parent's and its
 * start to the parent start at the held margin, so the element is centered vertically.
 */
package com.torletor.uikit.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

internal class StartPartLeadingConstraints(
    private val margin: Dp,
) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        scope.run {
            val parent = parent

            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)

            start.linkTo(parent.start, margin = margin)
        }
    }
}
