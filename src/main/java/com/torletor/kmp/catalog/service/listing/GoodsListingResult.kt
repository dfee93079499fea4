package com.torletor.kmp.catalog.service.listing

import com.torletor.kmp.catalog.domain.listing.SearchItems

/**
 * Result of a catalog listing fetch issued by [GoodsListingClient].
 */
sealed interface GoodsListingResult {
    /**
     * Failure carries only the error category, never the throwable.
     */
    data class Success(val items: SearchItems) : GoodsListingResult
    data class Failure(val error: GoodsListingError) : GoodsListingResult
}
