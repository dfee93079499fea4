/*
 * Links a reference's top and bottom to the parent and its start to the parent's start, with a
 * margin of offset dp; for example, 20f yields 20.dp.
 */
package com.torletor.uikit.components

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope

class StartPartLambda3(@JvmField val offset: Float) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.start.linkTo(scope.parent.start, margin = Dp(this.offset))
    }

}
