/*
 * Translates goods-widget interactions on CMS pages (carousels, favorite-category carousels and
 * waterfall goods feeds) into named events with flat key-value parameters, and hands each event to
 * the injected CoreAnalytics through logEvent. Every method builds a fresh map and copies it into
 * the event builder with putAll, so no state is kept between calls and calls may come in any
 * order. Parameter keys shared by several events live in the companion object, while
 * waterfall-specific keys are written inline. Both view-item methods report under the same event
 * name and differ only in which keys they add.
 */
package com.torletor.platform.cms.constructor.widgets.goods.analytics

import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.goods.analytics.GoodsListingName

class CmsGoodsWidgetAnalyticsImpl(
    private val analytics: CoreAnalytics
) : CmsGoodsWidgetAnalytics {

    /**
     * Only one position key is sent: position wins when non-null, otherwise carouselPosition is
     * reported. For example, position=4 and carouselPosition=2 yield position=4 and no
     * carousel_position key.
     */
    override fun carouselPressed(
        carouselPosition: Int,
        carouselId: Int,
        name: GoodsListingName,
        actionId: Int?,
        position: Int?,
        carouselName: String,
        actionName: String?
    ) {
        analytics.logEvent(eventName = CAROUSEL_PRESSED_EVENT_NAME) {
            putAll(
                buildMap {
                    // The source value is the listing name's name property lowercased, unlike the
                    // view-item events, which use toLoNaming().
                    put(SOURCE, name.name.lowercase())
                    put(CAROUSEL_ID, carouselId)
                    put(CAROUSEL_NAME, carouselName)
                    if (position != null) {
                        put(POSITION, position)
                    } else {
                        put(CAROUSEL_POSITION, carouselPosition)
                    }
                    // Action id and name are each added only when non-null, so missing values
                    // leave their keys out rather than sending nulls.
                    actionId?.let { put(ACTION_ID, actionId) }
                    actionName?.let { put(ACTION_NAME, actionName) }
                }
            )
        }
    }

    /**
     * Builds exactly the same parameters as carouselPressed, including the choice of position over
     * carouselPosition; only the event name differs. A change to one parameter set therefore
     * leaves the two events reporting different keys unless both are edited.
     */
    override fun carouselShown(
        carouselPosition: Int,
        carouselId: Int,
        name: GoodsListingName,
        actionId: Int?,
        position: Int?,
        carouselName: String,
        actionName: String?
    ) {
        analytics.logEvent(eventName = CAROUSEL_SHOWN_EVENT_NAME) {
            putAll(
                buildMap {
                    put(SOURCE, name.name.lowercase())
                    put(CAROUSEL_ID, carouselId)
                    put(CAROUSEL_NAME, carouselName)
                    if (position != null) {
                        put(POSITION, position)
                    } else {
                        put(CAROUSEL_POSITION, carouselPosition)
                    }
                    actionId?.let { put(ACTION_ID, actionId) }
                    actionName?.let { put(ACTION_NAME, actionName) }
                }
            )
        }
    }

    override fun carouselViewItem(
        name: GoodsListingName,
        listingName: String,
        itemIdList: String,
        noPhotoItemIdList: String?,
        carouselId: Int?,
        carouselName: String?,
        actionId: Int?,
        actionName: String?
    ) {
        analytics.logEvent(eventName = VIEW_ITEM_EVENT_NAME) {
            putAll(
                buildMap {
                    put(SOURCE, name.toLoNaming())
                    put(LISTING_NAME, listingName)
                    put(ITEM_ID_LIST, itemIdList)
                    // Unlike the fields below, this key is always present and carries null when
                    // noPhotoItemIdList is null.
                    put(NO_PHOTO_ITEM_ID_LIST, noPhotoItemIdList)
                    carouselId?.let { put(CAROUSEL_ID, carouselId) }
                    carouselName?.let { put(CAROUSEL_NAME, carouselName) }
                    actionId?.let { put(ACTION_ID, actionId) }
                    actionName?.let { put(ACTION_NAME, actionName) }
                }
            )
        }
    }

    /**
     * Sends only the lowercased source; favoriteCategoriesCarouselShown mirrors it under its own
     * event name.
     */
    override fun favoriteCategoriesCarouselPressed(name: GoodsListingName) {
        analytics.logEvent(eventName = FAVORITE_CATEGORIES_CAROUSEL_PRESSED) {
            putAll(mapOf(SOURCE to name.name.lowercase()))
        }
    }

    override fun favoriteCategoriesCarouselShown(name: GoodsListingName) {
        analytics.logEvent(eventName = FAVORITE_CATEGORIES_CAROUSEL_SHOWN) {
            putAll(mapOf(SOURCE to name.name.lowercase()))
        }
    }

    /**
     * Reports the end of a waterfall with the same five keys as waterfallGoodsShown; source is the
     * WaterfallGoodsSource name lowercased.
     */
    override fun waterfallGoodsEnd(
        waterfallGoodsId: Int,
        waterfallGoodsName: String,
        goodsCollectionId: Long,
        itemsCount: Int,
        source: WaterfallGoodsSource
    ) {
        // Waterfall keys are string literals repeated across the four waterfall methods rather
        // than companion constants, so renaming one means editing each method.
        analytics.logEvent(eventName = "waterfall_goods_end") {
            putAll(
                mapOf(
                    "waterfall_goods_id" to waterfallGoodsId,
                    "waterfall_goods_name" to waterfallGoodsName,
                    "goods_collection_id" to goodsCollectionId,
                    "items_count" to itemsCount,
                    "source" to source.name.lowercase()
                )
            )
        }
    }

    /**
     * Adds current_items_count and depth_percent to the end/shown keys; depthPercent is passed
     * through unchanged, so callers decide its scale.
     */
    override fun waterfallGoodsScroll(
        waterfallGoodsId: Int,
        waterfallGoodsName: String,
        goodsCollectionId: Long,
        itemsCount: Int,
        currentItemsCount: Int,
        depthPercent: Float,
        source: WaterfallGoodsSource
    ) {
        analytics.logEvent(eventName = "waterfall_goods_scroll") {
            putAll(
                mapOf(
                    "waterfall_goods_id" to waterfallGoodsId,
                    "waterfall_goods_name" to waterfallGoodsName,
                    "goods_collection_id" to goodsCollectionId,
                    "items_count" to itemsCount,
                    "current_items_count" to currentItemsCount,
                    "depth_percent" to depthPercent,
                    "source" to source.name.lowercase()
                )
            )
        }
    }

    override fun waterfallGoodsShown(
        waterfallGoodsId: Int,
        waterfallGoodsName: String,
        goodsCollectionId: Long,
        itemsCount: Int,
        source: WaterfallGoodsSource
    ) {
        analytics.logEvent(eventName = "waterfall_goods_shown") {
            putAll(
                mapOf(
                    "waterfall_goods_id" to waterfallGoodsId,
                    "waterfall_goods_name" to waterfallGoodsName,
                    "goods_collection_id" to goodsCollectionId,
                    "items_count" to itemsCount,
                    "source" to source.name.lowercase()
                )
            )
        }
    }

    /**
     * Shares the view_item event name with carouselViewItem and is told apart by waterfall keys in
     * place of listing and carousel keys. waterfallGoodsName and noPhotoItemIdList go in even when
     * null, since mapOf keeps null values.
     */
    override fun waterfallViewItem(
        name: GoodsListingName,
        waterfallGoodsId: Int,
        waterfallGoodsName: String?,
        goodsCollectionId: Long,
        itemIdList: String,
        noPhotoItemIdList: String?
    ) {
        analytics.logEvent(eventName = VIEW_ITEM_EVENT_NAME) {
            putAll(
                mapOf(
                    SOURCE to name.toLoNaming(),
                    "waterfall_goods_id" to waterfallGoodsId,
                    "waterfall_goods_name" to waterfallGoodsName,
                    "goods_collection_id" to goodsCollectionId,
                    ITEM_ID_LIST to itemIdList,
                    NO_PHOTO_ITEM_ID_LIST to noPhotoItemIdList
                )
            )
        }
    }

    /**
     * Key and event-name strings are shared across methods; changing one renames that field in
     * every event that uses it.
     */
    private companion object {
        const val VIEW_ITEM_EVENT_NAME = "view_item"
        const val ITEM_ID_LIST = "item_id_list"
        const val NO_PHOTO_ITEM_ID_LIST = "no_photo_item_id_list"
        const val SOURCE = "source"
        const val CAROUSEL_ID = "carousel_id"
        const val CAROUSEL_NAME = "carousel_name"
        const val ACTION_ID = "action_id"
        const val ACTION_NAME = "action_name"
        const val CAROUSEL_POSITION = "carousel_position"
        const val POSITION = "position"
        const val LISTING_NAME = "listing_name"
        const val CAROUSEL_PRESSED_EVENT_NAME = "carousel_pressed"
        const val CAROUSEL_SHOWN_EVENT_NAME = "carousel_shown"

        const val FAVORITE_CATEGORIES_CAROUSEL_PRESSED = "favorite_categories_carousel_pressed"
        const val FAVORITE_CATEGORIES_CAROUSEL_SHOWN = "favorite_categories_carousel_shown"
    }
}
