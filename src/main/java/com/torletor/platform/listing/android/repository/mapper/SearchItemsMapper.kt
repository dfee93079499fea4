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
 * Only this variant can carry categories, and only when withCategories is set. Otherwise the list
 * is null rather than empty.
 */
internal fun CatalogItemsListingResponse.toSearchItems(
    mapper: GoodsMapper,
    goods: List<Goods>,
    withCategories: Boolean,
): SearchItems = SearchItems(
    total = this.total,
    recommendationId = this.recommendationId,
    items = mapper.toDomain(this.items, goods),
    goodsCategoriesList = if (withCategories) this.categories.map { it.toCategory() } else null,
    filters = this.filters.toListFilters(),
)

/**
 * Collections responses bring no recommendation id or categories, so both stay null while filters
 * are still converted.
 */
internal fun CatalogItemsCollectionsListingResponse.toSearchItems(
    mapper: GoodsMapper,
    goods: List<Goods>,
): SearchItems = SearchItems(
    total = this.total,
    recommendationId = null,
    items = mapper.toDomain(this.items, goods),
    goodsCategoriesList = null,
    filters = this.filters.toListFilters(),
)

/**
 * Recommended items come with no filters, so an empty list is passed where the other variants
 * convert response filters.
 */
internal fun CatalogRecommendedItemsResponse.toSearchItems(
    mapper: GoodsMapper,
    goods: List<Goods>,
): SearchItems = SearchItems(
    total = this.total,
    recommendationId = this.recommendationId,
    items = mapper.toDomain(this.items, goods),
    goodsCategoriesList = null,
    filters = listOf(),
)
