/*
 * A stateless constraint block that pins the constrained item's end edge to its parent's end edge.
 */
package com.torletor.platform.cart.checkout.content.old

import androidx.constraintlayout.compose.ConstrainScope

internal object DeliveryPriceEndToParentEnd : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.end.linkTo(scope.parent.end)
    }
}
