/*
 * Packs two unrelated single-argument callbacks into one function object. An integer selects which
 * branch runs, and each branch casts the captured object and the argument to the types it needs.
 */
package com.torletor.platform.startpage.startpage.ui.onboarding

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.findRootCoordinates
import com.torletor.platform.cart.analytics.CartAnalytics

private class OnboardingSwitchLambda(
    private val classId: Int,
    private val captured: Any
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(argument: Any?): Any? {
        // With classId 0, captured must be a (Rect) -> Unit and argument a LayoutCoordinates. Any
        // other classId expects CartAnalytics and a String. A mismatch throws ClassCastException.
        when (classId) {
            0 -> {
                // Reports the element's bounds relative to the root layout.
                val onRect = captured as (Rect) -> Unit
                val coordinates = argument as LayoutCoordinates
                // clipBounds true clips the box to the bounds of the ancestor layouts, so a partly
                // scrolled-off element reports only its visible area.
                onRect(coordinates.findRootCoordinates().localBoundingBoxOf(coordinates, true))
            }
            else -> (captured as CartAnalytics).repeatGoodsOrderPressed(argument as String)
        }
        // Both branches return Unit, so callers get no result data.
        return Unit
    }
}
