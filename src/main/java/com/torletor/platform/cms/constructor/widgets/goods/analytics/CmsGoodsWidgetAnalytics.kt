/*
 * Declares the analytics events that goods widgets report: item views for carousels and
 * waterfalls, shown and pressed events for carousels and the favorite-categories carousel, and
 * shown, scroll and end events for waterfall goods, each tagged with a WaterfallGoodsSource.
 */
package com.torletor.platform.cms.constructor.widgets.goods.analytics

import com.torletor.platform.goods.analytics.GoodsListingName

interface CmsGoodsWidgetAnalytics {
    /**
     * carouselId and carouselName default to null, but actionId and actionName after them have no
     * default, so callers that rely on the defaults must pass the later arguments by name.
     */
    fun carouselViewItem(
        name: GoodsListingName,
        listingName: String,
        itemIdList: String,
        noPhotoItemIdList: String?,
        carouselId: Int? = null,
        carouselName: String? = null,
        actionId: Int?,
        actionName: String?
    )

    fun waterfallViewItem(
        name: GoodsListingName,
        waterfallGoodsId: Int,
        waterfallGoodsName: String?,
        goodsCollectionId: Long,
        itemIdList: String,
        noPhotoItemIdList: String?
    )

    /**
     * This takes the same parameters as carouselPressed, and carouselName is non-null here, unlike
     * in carouselViewItem.
     */
    fun carouselShown(
        carouselPosition: Int,
        carouselId: Int,
        name: GoodsListingName,
        actionId: Int?,
        position: Int?,
        carouselName: String,
        actionName: String?
    )

    fun carouselPressed(
        carouselPosition: Int,
        carouselId: Int,
        name: GoodsListingName,
        actionId: Int?,
        position: Int?,
        carouselName: String,
        actionName: String?
    )

    fun favoriteCategoriesCarouselShown(name: GoodsListingName)

    fun favoriteCategoriesCarouselPressed(name: GoodsListingName)

    // Waterfall goods analytic-события обобщены через [WaterfallGoodsSource].
    fun waterfallGoodsShown(
        waterfallGoodsId: Int,
        waterfallGoodsName: String,
        goodsCollectionId: Long,
        itemsCount: Int,
        source: WaterfallGoodsSource
    )

    /**
     * Only this waterfall event adds currentItemsCount and depthPercent to the shared id, name,
     * collection, count and source parameters.
     */
    fun waterfallGoodsScroll(
        waterfallGoodsId: Int,
        waterfallGoodsName: String,
        goodsCollectionId: Long,
        itemsCount: Int,
        currentItemsCount: Int,
        depthPercent: Float,
        source: WaterfallGoodsSource
    )

    fun waterfallGoodsEnd(
        waterfallGoodsId: Int,
        waterfallGoodsName: String,
        goodsCollectionId: Long,
        itemsCount: Int,
        source: WaterfallGoodsSource
    )
}
