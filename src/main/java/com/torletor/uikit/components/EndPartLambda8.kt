/*
 * Attaches only the reference's end edge to the parent's end edge.
 */
package com.torletor.uikit.components

import androidx.constraintlayout.compose.ConstrainScope

class EndPartLambda8 : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end)
    }

}
