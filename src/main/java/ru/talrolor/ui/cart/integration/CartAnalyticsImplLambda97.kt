/*
 * Adds two entries, source and step_number, to a caller-supplied analytics map. Each is produced
 * by passing a CartAnalyticsSource through toAnalyticsNaming at invoke time.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.analytics.CartAnalyticsSource
import com.torletor.platform.cart.analytics.toAnalyticsNaming

internal class CartAnalyticsImplLambda97(
    private val source: CartAnalyticsSource,
    private val stepNumber: CartAnalyticsSource
) : Function1<HashMap<String, Any>, Unit> {
    override fun invoke(p1: HashMap<String, Any>) {
        p1.putAll(
            mapOf(
                "source" to toAnalyticsNaming(source),
                "step_number" to toAnalyticsNaming(stepNumber)
            )
        )
    }
}
