/*
 * Centres a reference vertically in its parent and ties its start edge to the parent's start with
 * offset dp; for example, 10f gives 10.dp.
 */
package com.torletor.uikit.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

class StartPartLambda1(@JvmField val offset: Float) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start, margin = Dp(this.offset))
    }

}
