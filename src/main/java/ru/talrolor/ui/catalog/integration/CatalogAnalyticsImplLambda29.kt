/*
 * Fills an analytics map with goods-listing context: the screen type, the listing source, the
 * search request, the category, selection and recommendation ids, and an error code and message.
 */
package ru.talrolor.ui.catalog.integration

import com.torletor.platform.goods.analytics.GoodsListingName

internal class CatalogAnalyticsImplLambda29(
    private val screenType: String?,
    private val name: GoodsListingName,
    private val searchRequest: String?,
    private val categoryId: String?,
    private val selectionId: Int?,
    private val recommendationId: String?,
    private val recommendationSelectionId: String?,
    private val errorCode: String?,
    private val errorMessage: String?,
) : Function1<HashMap<String, Any?>, Unit> {
    override fun invoke(map: HashMap<String, Any?>) {
        // source is the listing's name, lowercased. selection_id stays an Int? while the other ids
        // are strings, and every key is written even when its value is null, overwriting earlier
        // entries with the same key.
        map.putAll(
            mapOf(
                "screen_type" to screenType,
                "source" to name.name.lowercase(),
                "search_request" to searchRequest,
                "category_id" to categoryId,
                "selection_id" to selectionId,
                "recommendation_id" to recommendationId,
                "recommendation_selection_id" to recommendationSelectionId,
                "error_code" to errorCode,
                "error_message" to errorMessage,
            )
        )
    }

}
