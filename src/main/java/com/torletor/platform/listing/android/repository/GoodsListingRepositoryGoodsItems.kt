/*
 * Sends a goods page request to one of two sources: the promo listing when a page id is given, and
 * the catalog listing gateway otherwise.
 */
package com.torletor.platform.listing.android.repository

import com.torletor.platform.goods.entity.filters.Filter
import com.torletor.platform.goods.entity.filters.SortType

/**
 * The query text is trimmed on both paths but used only by the catalog one, so whitespace-only
 * text reaches the gateway as an empty string, not null.
 */
internal suspend fun GoodsListingRepository.getGoodsItemsRequest(
    queryText: String?,
    pageId: String?,
    count: Int,
    offset: Int,
    categoryId: String?,
    goodsIds: List<String>,
    newFilters: List<Filter>,
    sort: SortType,
    brandId: Int?
) = queryText?.trim()
    .let { normalizedQueryText ->
        // A page id selects the promo listing instead of the regular catalog listing
        if (pageId != null) {
            getCatalogPromoItems(
                pageId,
                count,
                offset
            )
        } else {
            getCatalogItemsListingApiGateway(
                normalizedQueryText,
                categoryId,
                goodsIds,
                newFilters,
                sort,
                count,
                offset,
                brandId
            )
        }
    }
