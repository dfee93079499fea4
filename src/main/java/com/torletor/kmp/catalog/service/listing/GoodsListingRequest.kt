/*
 * Describes one page load for the goods listing and gives it value equality, so two requests with
 * the same fields compare and hash as equal even though it is not a data class.
 */
package com.torletor.kmp.catalog.service.listing

import com.torletor.kmp.cart.service.read.CartGoodsMappingOptions
import com.torletor.kmp.catalog.domain.filter.Filter
import com.torletor.kmp.catalog.domain.listing.SortType

/**
 * One load request for a page of the goods listing.
 */
class GoodsListingRequest(
    val sort: SortType,
    val offset: Int,
    val filters: List<Filter>?,
    val categoryId: String,
    val query: String?,
    val includeCategories: Boolean,
    val mappingOptions: CartGoodsMappingOptions,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GoodsListingRequest) return false
        // Every constructor property takes part. Filters compare as lists, so a null list and an
        // empty list are not equal.
        return sort == other.sort &&
            offset == other.offset &&
            filters == other.filters &&
            categoryId == other.categoryId &&
            query == other.query &&
            includeCategories == other.includeCategories &&
            mappingOptions == other.mappingOptions
    }

    override fun hashCode(): Int {
        var result = sort.hashCode()
        // A fixed 26 is folded in after sort, matching the count printed by toString. It is the
        // same for every request, so it does not change which requests hash alike.
        result = 31 * result + 26
        result = 31 * result + offset
        result = 31 * result + (filters?.hashCode() ?: 0)
        result = 31 * result + categoryId.hashCode()
        result = 31 * result + (query?.hashCode() ?: 0)
        result = 31 * result + includeCategories.hashCode()
        result = 31 * result + mappingOptions.hashCode()
        return result
    }

    override fun toString(): String =
        "GoodsListingRequest(sort=$sort, count=26, offset=$offset, " +
            "filters=$filters, categoryId=$categoryId, query=$query, " +
            "includeCategories=$includeCategories, mappingOptions=$mappingOptions)"
}
