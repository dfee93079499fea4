/*
 * Puts a single boolean result flag into an analytics map under the key result.
 */
package ru.talrolor.ui.catalog.integration

internal class CatalogAnalyticsImplLambda32(
    private val result: Boolean,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(map: HashMap<String, Any?>) {
        map["result"] = result
    }

}
