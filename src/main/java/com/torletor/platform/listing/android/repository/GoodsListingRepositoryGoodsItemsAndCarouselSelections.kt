/*
 * Loads the first page of catalog goods and a carousel selection's collection concurrently in one
 * coroutine scope. It returns both results, together with the selection passed in, as a Triple.
 */
package com.torletor.platform.listing.android.repository

import com.torletor.platform.goods.entity.filters.Filter
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.toggle.values.CarouselSelection
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal suspend fun GoodsListingRepository.getGoodsItemsAndCarouselSelections(
    queryText: String?,
    selection: CarouselSelection?,
    categoryId: String?,
    goodsIds: List<String>,
    newFilters: List<Filter>,
    sort: SortType,
    count: Int
) = coroutineScope {
    val normalizedQueryText = queryText?.trim()
    // The offset is fixed at 0 and the brand id is null, so this always asks for the first page
    // with no brand.
    val itemsCall = async {
        getCatalogItemsListingApiGateway(
            normalizedQueryText,
            categoryId,
            goodsIds,
            newFilters,
            sort,
            count,
            0,
            null
        )
    }

    val selectionCall = async {
        // Any failure of the selection request yields null
        try {
            // A null selection or selection id skips the request and yields null.
            selection?.selectionId?.let { collectionId ->
                getCollection(collectionId)
            }
        } catch (exception: Throwable) {
            null
        }
    }

    // A failure of the items call is not caught, so it propagates out of coroutineScope and
    // cancels the pending selection call.
    val loadedGoodsItems = itemsCall.await()
    val loadedCarouselSelectionItems = selectionCall.await()
    Triple(loadedGoodsItems, loadedCarouselSelectionItems, selection)
}
