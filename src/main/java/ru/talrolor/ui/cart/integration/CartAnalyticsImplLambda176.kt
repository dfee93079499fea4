/*
 * Holds two unrelated callbacks: a Compose ConstraintLayout constraint block that places a text
 * between two references, and an analytics filler that records receiving method, buyer and cart
 * ids.
 */
package ru.talrolor.ui.cart.integration

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.torletor.uikit.resources.Dimensions

class ProductPreviewTextConstraints(
    private val firstRowTopSpacing: Dimensions.HorizontalProductPreview,
    private val hubNameTextRef: ConstrainedLayoutReference,
    private val cartEmptyTextRef: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        // Top is tied to the parent top, and the start margin reuses the same firstRowTopSpacing
        // value; only the end margin uses textEndSpacing.
        p1.top.linkTo(anchor = p1.parent.top, margin = firstRowTopSpacing.firstRowTopSpacing)
        p1.end.linkTo(anchor = hubNameTextRef.start, margin = firstRowTopSpacing.textEndSpacing)
        p1.start.linkTo(anchor = cartEmptyTextRef.end, margin = firstRowTopSpacing.firstRowTopSpacing)
        // fillToConstraints stretches the width across the gap between the start and end anchors
        // instead of wrapping content.
        p1.width = Dimension.fillToConstraints
    }
}

class CartAnalyticsImplLambda176(
    private val paymentMethod: String,
    private val buyerId: String,
    private val cartId: String,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(p1: HashMap<String, Any?>) {
        // The paymentMethod value is stored under receiving_method, and order_id is written as an
        // explicit null, so the key is present in the map with no value.
        p1.putAll(
            mapOf(
                "receiving_method" to paymentMethod,
                "buyer_id" to buyerId,
                "cart_id" to cartId,
                "order_id" to null,
            ),
        )
    }
}
