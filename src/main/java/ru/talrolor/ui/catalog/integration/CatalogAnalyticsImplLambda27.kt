/*
 * Copies a prepared, ordered set of key-value pairs into an analytics map, replacing any keys that
 * match.
 */
package ru.talrolor.ui.catalog.integration

internal class CatalogAnalyticsImplLambda27(
    private val values: LinkedHashMap<String, Any?>,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(map: HashMap<String, Any?>) {
        map.putAll(values)
    }

}
