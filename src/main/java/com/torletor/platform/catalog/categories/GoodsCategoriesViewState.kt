/*
 * Describes a catalog screen's state as immutable data classes: one top-level state nests a
 * carousel state, a list of mini entries and an optional error state.
 */
package com.torletor.platform.catalog.categories

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.goods.entity.Category
import com.torletor.platform.listing.android.uicatalog.CategoryRow
import com.torletor.uikit.components.banners.BannerScrollViewState
import com.torletor.uikit.components.banners.BannerViewState
import com.torletor.uikit.components.productpreview.VerticalProductPreviewData
import kotlinx.collections.immutable.ImmutableList

/**
 * Every field is a read-only val and each list is an ImmutableList, so a new state comes from
 * copy() rather than mutation; categories is the only list that may be null.
 */
data class GoodsCategoriesViewState(
    val isAlreadyBoughtButtonVisible: Boolean,
    val isLoadingVisible: Boolean,
    val errorViewState: ErrorViewState?,
    val customSearchHint: String?,
    val isUserAdult: Boolean,
    val bannerScrollViewState: BannerScrollViewState,
    val bannerViewState: BannerViewState,
    val deliveryType: DeliveryType,
    val isCatalogAiSearchEnabled: Boolean,
    val isCatalogNewWidgetsCmsEnabled: Boolean,
    val selectionCarouselViewState: CarouselSelectionViewState,
    val miniViewState: ImmutableList<MiniViewState>,
    val categoryRowsViewState: ImmutableList<CategoryRow>,
    val categories: ImmutableList<Category>?
) {

    /**
     * selectionName, color and selectionId may be null, but goods is never null and can only be
     * empty.
     */
    data class CarouselSelectionViewState(
        val isLoading: Boolean,
        val isVisible: Boolean,
        val selectionName: String?,
        val color: String?,
        val selectionId: Int?,
        val goods: ImmutableList<VerticalProductPreviewData>
    )

    /**
     * Only image is optional; no format is checked for color or deeplink here.
     */
    data class MiniViewState(
        val name: String,
        val color: String,
        val deeplink: String,
        val image: String?
    )

    /**
     * Has its own isLoading flag, separate from the outer isLoadingVisible.
     */
    data class ErrorViewState(
        val title: String,
        val subtitle: String,
        val isLoading: Boolean
    )
}
