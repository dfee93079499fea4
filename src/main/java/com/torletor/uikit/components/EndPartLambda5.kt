/*
 * Pins a reference to the parent's top and bottom, and to its end edge with a margin of offset dp;
 * for example, 12f gives 12.dp.
 */
package com.torletor.uikit.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

class EndPartLambda5(@JvmField val offset: Float) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.end.linkTo(scope.parent.end, margin = Dp(this.offset))
    }

}
