/*
 * Ties a reference to the parent's top, bottom and start, with the bottom and start margins
 * derived from size and width.
 */
package com.torletor.uikit.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

class StartPartLambda5(
    @JvmField val size: Float,
    @JvmField val width: Float,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom, margin = Dp(this.size / 2.0F))
        // For example, with size 24f and width 40f the bottom margin is 12.dp and the start margin
        // is 16.dp.
        scope.start.linkTo(scope.parent.start, margin = Dp(this.width - this.size))
    }

}
