/*
 * Pins the element's bottom and end edges to the banner reference's bottom and end, putting it in
 * the banner's bottom-end corner.
 */
package com.torletor.uikit.components.banners

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BannersConstraintsLambda(private val banner: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(banner.bottom)
        scope.end.linkTo(banner.end)
    }
}
