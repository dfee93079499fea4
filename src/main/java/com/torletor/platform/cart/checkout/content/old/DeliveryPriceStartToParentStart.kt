/*
 * A stateless constraint block that pins the constrained item's start edge to its parent's start
 * edge.
 */
package com.torletor.platform.cart.checkout.content.old

import androidx.constraintlayout.compose.ConstrainScope

internal object DeliveryPriceStartToParentStart : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
    }
}
