/*
 * Enumerates the closed set of modes a goods listing can open in; each variant carries only the
 * identifiers its mode needs.
 */
package com.torletor.platform.goods.listing

import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.entity.FromCarouselType

sealed interface GoodsListingMode {

    data object Listing : GoodsListingMode

    data class SelectionCarousel(
        val selectionId: Int,
        val listingNameForSelection: GoodsListingName?
    ) : GoodsListingMode

    /**
     * Every field defaults to null, so Related() is valid with no source goods or carousel.
     */
    data class Related(
        val goodsIdForRelated: String? = null,
        val fromCarouselType: FromCarouselType? = null,
        val fromCarouselGoodsId: String? = null
    ) : GoodsListingMode

    data class Goals(
        val goalId: Long,
        val goalScheduleId: Long
    ) : GoodsListingMode
}
