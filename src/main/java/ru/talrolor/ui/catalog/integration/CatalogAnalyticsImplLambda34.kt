/*
 * Adds a list of item ids, the user's typed search request and a list of search requests to an
 * analytics map.
 */
package ru.talrolor.ui.catalog.integration

internal class CatalogAnalyticsImplLambda34(
    private val itemIds: ArrayList<String>,
    private val userSearchRequest: String?,
    private val searchRequest: List<String>?,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(map: HashMap<String, Any?>) {
        // The lists go in as collections rather than joined strings, and search_request is null
        // when no list was given.
        map.putAll(
            mapOf(
                "item_id" to itemIds,
                "user_search_request" to userSearchRequest,
                "search_request" to searchRequest,
            )
        )
    }

}
