/*
 * Holds two small callbacks: one fills an analytics map with a fixed similar-products source and
 * the main SKU, and the other passes layout coordinates straight on to a wrapped function.
 */
package ru.talrolor.ui.catalog.integration

import androidx.compose.ui.layout.LayoutCoordinates
import java.util.HashMap

internal class CatalogAnalyticsImplLambda11(private val mainSku: String) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(hashMap: HashMap<String, Any?>) {
        // Lowercasing turns the constant into "similar_products", so this source value never
        // varies between calls.
        val pairOf = "source".to("SIMILAR_PRODUCTS".lowercase())
        hashMap.putAll(
            mapOf(
                pairOf,
                "main_sku".to(mainSku)
            )
        )
    }
}

// Forwards the received layout coordinates to the wrapped callback.
internal class CatalogAnalyticsImplCoordinatesCallback(private val function: (LayoutCoordinates) -> Unit) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(layoutCoordinates: LayoutCoordinates) {
        function(layoutCoordinates)
    }
}
