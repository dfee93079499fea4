/*
 * Adds a search-suggestion type, the chosen query and its position to an analytics map.
 */
package ru.talrolor.ui.catalog.integration

import com.torletor.platform.catalog.analytics.additional.SuggestType

internal class CatalogAnalyticsImplLambda28(
    private val type: SuggestType,
    private val selectedQuery: String?,
    private val position: Int,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(map: HashMap<String, Any?>) {
        // type is sent as its lowercased name, position is stored unchanged as an Int, and
        // selected_query may be null.
        map.putAll(
            mapOf(
                "type" to type.name.lowercase(),
                "selected_query" to selectedQuery,
                "position" to position,
            )
        )
    }

}
