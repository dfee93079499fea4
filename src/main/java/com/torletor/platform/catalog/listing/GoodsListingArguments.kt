/*
 * Holds the arguments that open a goods listing screen and derives carousel and id values from its
 * mode. Each derived getter reads only the mode variant it belongs to and returns null for the
 * other variants. onlyViewMode combines these derived values with pageId and listingName to decide
 * whether the listing is view-only.
 */
package com.torletor.platform.catalog.listing

import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.catalog.analytics.additional.SearchSource
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.entity.CategoryAnalytics
import com.torletor.platform.goods.entity.FromCarouselType
import com.torletor.platform.goods.listing.GoodsListingMode

data class GoodsListingArguments(
    val appBarText: String,
    val pageId: String? = null,
    val parentId: String? = null,
    val goodsIds: List<String>? = null,
    val mode: GoodsListingMode,
    val categoryAnalytics: CategoryAnalytics? = null,
    val subcategoryAnalytics: CategoryAnalytics? = null,
    val listingName: GoodsListingName?,
    val needShowIconsInAppBar: Boolean,
    val recommendationListId: String?,
    val source: SearchSource,
    val isDiscountFilterShown: Boolean,
    val bigSkusAvailable: Boolean,
    val pageVisitSource: PageVisitSource?,
    val carouselName: String?,
    val carouselId: Int?,
    val brandId: Int?,
    val marketingInstrumentPlace: MarketingInstrumentPlace? = null,
    val recommendationId: String? = null,
    val widgetId: String?,
    val widgetName: String?
) {
    /**
     * Related carries its own carousel type, SelectionCarousel always maps to SELECTION, and
     * Listing and Goals give null. Because this when is an expression with no else branch, adding
     * a new mode variant fails to compile until it is handled here.
     */
    val fromCarouselType
        get() =
        when (mode) {
            is GoodsListingMode.Related -> mode.fromCarouselType
            is GoodsListingMode.SelectionCarousel -> FromCarouselType.SELECTION
            GoodsListingMode.Listing,
            is GoodsListingMode.Goals ->
                null
        }

    /**
     * This safe cast yields null unless mode is Related, as do the two getters below for their own
     * variants. For example, a Listing mode gives null for all three ids.
     */
    val goodsIdForRelated
        get() =
        (mode as? GoodsListingMode.Related)
            ?.goodsIdForRelated

    val selectionId
        get() =
        (mode as? GoodsListingMode.SelectionCarousel)
            ?.selectionId

    val goalScheduleId
        get() = (mode as? GoodsListingMode.Goals)?.goalScheduleId
}

fun GoodsListingArguments.onlyViewMode(): Boolean {
    // This is true for any non-null carousel type except SELECTION, so a SelectionCarousel mode
    // never makes the listing view-only through this check.
    val fromListingOfTypeFromQuickView = fromCarouselType != null && fromCarouselType != FromCarouselType.SELECTION

    // A null pageId and an empty pageId both count as not coming from a page.
    val fromAnyPageEntity = !pageId.isNullOrEmpty()

    val listingNameWithOnlyViewModeOn =
        listingName == GoodsListingName.GOALS ||
            listingName == GoodsListingName.SIMILAR_PRODUCTS_ALL ||
            listingName == GoodsListingName.ALREADY_BOUGHT ||
            listingName == GoodsListingName.SIMILAR_TO_ALREADY_BOUGHT ||
            listingName == GoodsListingName.SIMILAR_TO_FAVORITES ||
            listingName == GoodsListingName.LOYALTY_DETAIL ||
            listingName == GoodsListingName.FAVORITE_CATEGORIES

    // Any one condition is enough: a Listing mode with an empty pageId is still view-only when
    // listingName is GOALS.
    return fromListingOfTypeFromQuickView || fromAnyPageEntity || listingNameWithOnlyViewModeOn
}
