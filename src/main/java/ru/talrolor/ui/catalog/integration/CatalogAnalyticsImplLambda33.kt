/*
 * Sets the source entry of an analytics map to the constant SEARCH lowercased, which gives
 * "search".
 */
package ru.talrolor.ui.catalog.integration

internal class CatalogAnalyticsImplLambda33() : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(map: HashMap<String, Any?>) {
        map.putAll(
            mapOf(
                "source" to "SEARCH".lowercase()
            )
        )
    }

}
