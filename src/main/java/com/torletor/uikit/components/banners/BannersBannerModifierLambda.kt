/*
 * Links all four edges of the constrained element to its parent's matching edges, so it is
 * stretched to cover the parent.
 */
package com.torletor.uikit.components.banners

import androidx.constraintlayout.compose.ConstrainScope

object BannersBannerModifierLambda :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
                scope.start.linkTo(scope.parent.start)
                scope.top.linkTo(scope.parent.top)
                scope.end.linkTo(scope.parent.end)
                scope.bottom.linkTo(scope.parent.bottom)
            }
}
