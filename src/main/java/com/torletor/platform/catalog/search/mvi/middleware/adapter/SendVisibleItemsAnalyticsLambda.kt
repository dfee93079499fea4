/*
 * Reports a viewed batch of listing items to catalog analytics, merging the batch data, the screen
 * arguments and the current search state.
 */
package com.torletor.platform.catalog.search.mvi.middleware.adapter

import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.catalog.search.GoodsSearchArguments
import com.torletor.platform.catalog.search.mvi.GoodsSearchState
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.listing.android.mvi.middleware.SendVisibleItemsAnalyticsMiddleware

class SendVisibleItemsAnalyticsLambda(
    private val analytics: CatalogAnalytics,
    private val arguments: GoodsSearchArguments
) : (SendVisibleItemsAnalyticsMiddleware.AnalyticsData, Int, String, GoodsSearchState) -> Unit {

    /**
     * positionBySection is not passed on; the search text and listing name come from state, while
     * recommendationId is fixed by the screen arguments.
     */
    override fun invoke(data: SendVisibleItemsAnalyticsMiddleware.AnalyticsData, positionBySection: Int, sectionId: String, state: GoodsSearchState) {
        // listingName is EMPTY_SEARCH while the new empty-response view is shown and SEARCH
        // otherwise, and additionalListingName is SEARCH in both cases; an empty sectionId becomes
        // null, so "" sends null while "s1" sends "s1".
        analytics.viewItem(
            listIds = data.listIds,
            additionalListingName = GoodsListingName.SEARCH,
            noPhotoIds = data.noPhotoIds,
            recommendationId = arguments.recommendationListId,
            modelType = data.modelType,
            listingName = if (state.isNewEmptyResponseShown) {
                GoodsListingName.EMPTY_SEARCH
            } else {
                GoodsListingName.SEARCH
            },
            features = data.features,
            itemPrice = data.itemPrice,
            itemFullPrice = data.itemFullPrice,
            overrideRecommendationId = sectionId.ifEmpty { null },
            searchRequest = state.searchText,
        )
    }

}
