/*
 * Records an index number and a lowercased search source in an analytics map.
 */
package ru.talrolor.ui.catalog.integration

import com.torletor.platform.catalog.analytics.additional.SearchSource

internal class CatalogAnalyticsImplLambda3(
    private val index: Int,
    private val source: SearchSource,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(map: HashMap<String, Any?>) {
        // The index is stored under index_num exactly as given, with no range check.
        map["index_num"] = index
        map["source"] = source.name.lowercase()
    }

}
