package com.torletor.platform.listing.android.repository.mapper

import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.listing.SearchItems
import com.torletor.platform.goods.entity.mapper.toListFilters
import com.torletor.platform.listing.android.data.mapper.toCategory
import org.openapitools.client.models.CatalogItemsCollectionsListingResponse
import org.openapitools.client.models.CatalogItemsListingResponse
import org.openapitools.client.models.CatalogRecommendedItemsResponse

/**
 * Categories are mapped only when withCategories is set; otherwise they are null, not an empty
 * list.
 */
internal fun toSearchItems(
    response: CatalogItemsListingResponse,
    mapper: GoodsMapper,
    goods: List<Goods>,
    withCategories: Boolean,
): SearchItems = SearchItems(
    total = response.total,
    recommendationId = response.recommendationId,
    items = mapper.toDomain(response.items, goods),
    goodsCategoriesList = if (withCategories) response.categories.map { it.toCategory() } else null,
    filters = response.filters.toListFilters(),
)

/**
 * This response has no recommendation id and no categories, so both are always null.
 */
internal fun toSearchItems(
    response: CatalogItemsCollectionsListingResponse,
    mapper: GoodsMapper,
    goods: List<Goods>,
): SearchItems = SearchItems(
    total = response.total,
    recommendationId = null,
    items = mapper.toDomain(response.items, goods),
    goodsCategoriesList = null,
    filters = response.filters.toListFilters(),
)

/**
 * This response has no filters, so the result always gets an empty filter list, never null.
 */
internal fun toSearchItems(
    response: CatalogRecommendedItemsResponse,
    mapper: GoodsMapper,
    goods: List<Goods>,
): SearchItems = SearchItems(
    total = response.total,
    recommendationId = response.recommendationId,
    items = mapper.toDomain(response.items, goods),
    goodsCategoriesList = null,
    filters = listOf(),
)
