/*
 * Turns promo action screen events into CoreAnalytics events. Each method picks an event name from
 * the companion constants and builds a map keyed by ParamKeys. It then hands that map to
 * coreAnalytics.logEvent through putAll. Values the interface does not take are fixed here to
 * promo action values: the listing name in viewItem, the custom quantity source in the fd methods
 * and the banner place in the banner methods. Nothing is stored between calls, so the methods can
 * run in any order.
 */
package com.torletor.platform.goods_action.analytics

import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.cart.entity.analytics.toAnalyticsName
import com.torletor.platform.goods.analytics.GoodsListingName
import com.torletor.platform.goods.entity.customqty.CustomQtySource
import com.torletor.platform.goods.entity.customqty.toAnalyticsName as customQtyToAnalyticsName
import java.math.BigDecimal

/**
 * Holds only the injected CoreAnalytics, and every event goes through its logEvent.
 */
internal class GoodsActionAnalyticsImpl(private val coreAnalytics: CoreAnalytics) : GoodsActionAnalytics {

    override fun viewPromoActionList(
        source: PageVisitSource,
        place: GoodsActionPlace
    ) {
        // Place and source are converted with their toAnalyticsName helpers, so their analytics
        // names are logged rather than the objects themselves.
        coreAnalytics.logEvent(VIEW_PROMO_ACTION_LIST) {
            putAll(
                mapOf(
                    ParamKeys.PLACE to place.toAnalyticsName(),
                    ParamKeys.SOURCE to source.toAnalyticsName()
                )
            )
        }
    }

    override fun viewAction(
        actionId: Int,
        actionName: String?,
        place: GoodsActionPlace,
        source: PageVisitSource,
        widgetId: String?,
        widgetName: String?
    ) {
        // A null actionName, widgetId or widgetName stays in the map as a null entry and is passed
        // on to putAll rather than dropped.
        coreAnalytics.logEvent(VIEW_ACTION) {
            putAll(
                mapOf(
                    ParamKeys.ACTION_ID to actionId,
                    ParamKeys.ACTION_NAME to actionName,
                    ParamKeys.PLACE to place.toAnalyticsName(),
                    ParamKeys.SOURCE to source.toAnalyticsName(),
                    ParamKeys.WIDGET_ID to widgetId,
                    ParamKeys.WIDGET_NAME to widgetName
                )
            )
        }
    }

    override fun viewItem(
        actionId: Int,
        itemIdList: String?,
        noPhotoItemIdList: String?,
        fallbackRecommendationId: String?,
        modelType: String?,
        features: String?,
        itemPrice: String?,
        itemFullPrice: String?,
        actionName: String?,
        recommendationId: String?
    ) {
        coreAnalytics.logEvent(VIEW_ITEM) {
            putAll(
                mapOf(
                    ParamKeys.ACTION_ID to actionId,
                    ParamKeys.ACTION_NAME to actionName,
                    ParamKeys.ITEM_ID_LIST to itemIdList,
                    ParamKeys.SOURCE to GoodsListingName.PROMOACTION.toLoNaming(),
                    ParamKeys.NO_PHOTO_ITEM_ID_LIST to noPhotoItemIdList,
                    ParamKeys.RECOMMENDATION_ID to (recommendationId ?: fallbackRecommendationId),
                    ParamKeys.LISTING_NAME to null,
                    ParamKeys.MODEL_TYPE to modelType,
                    ParamKeys.FEATURES to features,
                    ParamKeys.ITEM_PRICE to itemPrice,
                    ParamKeys.ITEM_FULL_PRICE to itemFullPrice,
                    ParamKeys.MAIN_SKU to null
                )
            )
        }
    }

    override fun fdViewItem(
        itemId: String,
        itemName: String,
        itemPrice: BigDecimal,
        itemFullPrice: BigDecimal?
    ) {
        // A mutable map is used so the optional full price can be added after the required fields.
        val map =
            mutableMapOf(
                ParamKeys.ITEM_ID to itemId,
                ParamKeys.ITEM_NAME to itemName,
                ParamKeys.ITEM_PRICE to itemPrice,
                ParamKeys.ADD_SOURCE to CustomQtySource.PROMOACTION.customQtyToAnalyticsName()
            )
        // When itemFullPrice is null, the key is left out entirely, unlike viewItem, which keeps
        // its null prices as entries.
        if (itemFullPrice != null) map[ParamKeys.ITEM_FULL_PRICE] = itemFullPrice

        coreAnalytics.logEvent(FD_VIEW_ITEM) {
            putAll(map)
        }
    }

    override fun fdSimilarPressed(mainSku: String) {
        // Uses the same promo action custom quantity name as fdViewItem, but under the source key
        // instead of add_source.
        coreAnalytics.logEvent(FD_SIMILAR_PRESSED) {
            putAll(
                mapOf(
                    ParamKeys.MAIN_SKU to mainSku,
                    ParamKeys.SOURCE to CustomQtySource.PROMOACTION.customQtyToAnalyticsName()
                )
            )
        }
    }

    override fun bannerCellPressed(
        bannerNumber: Int,
        position: Int,
        actionId: Int,
        bannerId: Long,
        bannerName: String,
        actionName: String?
    ) {
        // The banner place is always the promo action place. bannerCellShown builds an identical
        // map under a different event name.
        coreAnalytics.logEvent(BANNER_CELL_PRESSED) {
            putAll(
                mapOf(
                    ParamKeys.BANNER_ID to bannerId,
                    ParamKeys.BANNER_NAME to bannerName,
                    ParamKeys.BANNER_PLACE to BannerPlace.PROMOACTION.toAnalyticsName(),
                    ParamKeys.BANNER_NUMBER to bannerNumber,
                    ParamKeys.POSITION to position,
                    ParamKeys.ACTION_ID to actionId,
                    ParamKeys.ACTION_NAME to actionName
                )
            )
        }
    }

    override fun bannerCellShown(
        bannerNumber: Int,
        position: Int,
        actionId: Int,
        bannerId: Long,
        bannerName: String,
        actionName: String?
    ) {
        // Takes the same parameters as bannerCellPressed; only the event name tells a shown banner
        // from a pressed one.
        coreAnalytics.logEvent(BANNER_CELL_SHOWN) {
            putAll(
                mapOf(
                    ParamKeys.BANNER_ID to bannerId,
                    ParamKeys.BANNER_NAME to bannerName,
                    ParamKeys.BANNER_PLACE to BannerPlace.PROMOACTION.toAnalyticsName(),
                    ParamKeys.BANNER_NUMBER to bannerNumber,
                    ParamKeys.POSITION to position,
                    ParamKeys.ACTION_ID to actionId,
                    ParamKeys.ACTION_NAME to actionName
                )
            )
        }
    }

    /**
     * Parameter key strings shared by all events, so one key names the same field wherever it is
     * used, e.g. action_id in view_action, view_item and both banner events.
     */
    private object ParamKeys {
        const val PLACE = "place"
        const val SOURCE = "source"
        const val ACTION_ID = "action_id"
        const val ACTION_NAME = "action_name"
        const val WIDGET_ID = "widget_id"
        const val WIDGET_NAME = "widget_name"
        const val ITEM_ID_LIST = "item_id_list"
        const val NO_PHOTO_ITEM_ID_LIST = "no_photo_item_id_list"
        const val RECOMMENDATION_ID = "recommendation_id"
        const val LISTING_NAME = "listing_name"
        const val MODEL_TYPE = "model_type"
        const val FEATURES = "features"
        const val ITEM_PRICE = "item_price"
        const val ITEM_FULL_PRICE = "item_full_price"
        const val MAIN_SKU = "main_sku"
        const val ITEM_ID = "item_id"
        const val ITEM_NAME = "item_name"
        const val ADD_SOURCE = "add_source"
        const val BANNER_ID = "banner_id"
        const val BANNER_NAME = "banner_name"
        const val BANNER_PLACE = "banner_place"
        const val BANNER_NUMBER = "banner_number"
        const val POSITION = "position"
    }

    /**
     * Event names passed as the first argument to logEvent, one per interface method.
     */
    private companion object {
        const val VIEW_PROMO_ACTION_LIST = "view_promoaction_list"
        const val VIEW_ACTION = "view_action"
        const val VIEW_ITEM = "view_item"
        const val FD_VIEW_ITEM = "fd_view_item"
        const val FD_SIMILAR_PRESSED = "fd_similar_pressed"
        const val BANNER_CELL_PRESSED = "banner_cell_pressed"
        const val BANNER_CELL_SHOWN = "banner_cell_shown"
    }
}
