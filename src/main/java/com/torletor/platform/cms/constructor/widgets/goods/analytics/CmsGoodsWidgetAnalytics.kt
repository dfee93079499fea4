package com.torletor.platform.cms.constructor.widgets.goods.analytics

import com.torletor.platform.goods.analytics.GoodsListingName

interface CmsGoodsWidgetAnalytics {
    /**
     * cardPosition has no default, unlike position and cardId, so every caller must pass it, even
     * as null.
     */
    fun carouselViewItem(
        goodName: GoodsListingName,
        goodsId: String,
        listingName: String,
        listingId: String,
        position: Int? = null,
        cardId: String? = null,
        cardPosition: Int?,
        analyticsTag: String
    )

    fun waterfallViewItem(
        goodName: GoodsListingName,
        position: Int,
        goodsId: String,
        sku: Long,
        listingId: String,
        analyticsTag: String
    )

    /**
     * carouselShown and carouselPressed take identical parameters. Here goodsId is a nullable Int,
     * not the String id used by the view-item events.
     */
    fun carouselShown(
        positionBlock: Int,
        countBlocks: Int,
        listingName: GoodsListingName,
        goodsId: Int?,
        position: Int?,
        token: String?,
        analyticsTag: String?
    )

    fun carouselPressed(
        positionBlock: Int,
        countBlocks: Int,
        listingName: GoodsListingName,
        goodsId: Int?,
        position: Int?,
        token: String?,
        analyticsTag: String?
    )

    fun favoriteCategoriesCarouselShown(analyticListingName: GoodsListingName)

    fun favoriteCategoriesCarouselPressed(analyticListingName: GoodsListingName)

    // Waterfall goods analytic-события обобщены через [WaterfallGoodsSource].
    fun waterfallGoodsShown(
        position: Int,
        goodsId: String,
        sku: Long,
        cardPosition: Int,
        source: WaterfallGoodsSource
    )

    /**
     * percentOfPage is an Int, while percentOfWaterfall is a Float.
     */
    fun waterfallGoodsScroll(
        position: Int,
        goodsId: String,
        sku: Long,
        cardPosition: Int,
        percentOfPage: Int,
        percentOfWaterfall: Float,
        source: WaterfallGoodsSource
    )

    fun waterfallGoodsEnd(
        position: Int,
        goodsId: String,
        sku: Long,
        cardPosition: Int,
        source: WaterfallGoodsSource
    )
}
