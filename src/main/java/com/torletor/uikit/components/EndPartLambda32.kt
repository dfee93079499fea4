/*
 * Constrains a reference to its parent's top, bottom and end, so it sits vertically centred on the
 * end edge.
 */
package com.torletor.uikit.components

import androidx.constraintlayout.compose.ConstrainScope

class EndPartLambda32 : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        scope.end.linkTo(scope.parent.end)
    }

}
