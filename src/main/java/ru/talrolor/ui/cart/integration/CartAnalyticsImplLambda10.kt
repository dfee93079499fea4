/*
 * Dispatches on lambdaId: branch 0 adds five order-status banner keys to an analytics map, and any
 * other id constrains a layout reference; each branch casts first, second and the argument, so
 * wrong types throw ClassCastException.
 */
package ru.talrolor.ui.cart.integration

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Holds two lambdas in one class; [lambdaId] selects which one runs:
 * 0 fills order status banner analytics, anything else applies layout constraints.
 */
class CartAnalyticsImplLambda10(
    val lambdaId: Int,
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        when (lambdaId) {
            0 -> {
                // In branch 0, first and second must be Strings, and the name fills both
                // banner_name and banner_place.
                val bannerId = first as String
                val bannerName = second as String
                val map = o as HashMap<String, Any>
                map.putAll(
                    mapOf(
                        "source" to "order_status",
                        "banner_id" to bannerId,
                        "banner_name" to bannerName,
                        "banner_place" to bannerName,
                        "banner_number" to 1,
                    )
                )
                return Unit
            }
            else -> {
                val startReference = first as ConstrainedLayoutReference
                val topReference = second as ConstrainedLayoutReference
                val scope = o as ConstrainScope
                // Start sits 4 dp after startReference's end and top sits 2 dp below
                // topReference's bottom; preferredWrapContent wraps the content but can shrink to
                // fit the constraints.
                scope.start.linkTo(startReference.end, 4.dp)
                scope.top.linkTo(topReference.bottom, 2.dp)
                scope.width = Dimension.preferredWrapContent
                return Unit
            }
        }
    }
}
