/*
 * Defines the closed set of one-off effects the links widget emits: navigation requests, analytics
 * events, a loaded-links result and a wrapper for base widget effects. Every level is sealed, so a
 * when expression over these types can be exhaustive without an else branch. Navigation cases
 * carry the page-visit source and place values used for attribution.
 */
package com.torletor.platform.cms.constructor.widgets.links

import com.lorsatro.domains.mi.WidgetAnalyticsData
import com.torletor.platform.cart.entity.analytics.PageVisitSource
import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.goods_action.analytics.GoodsActionPlace

sealed interface CmsLinksWidgetEffect {

    sealed interface Navigation : CmsLinksWidgetEffect {
        /**
         * ToLast holds no data, so a single data object instance is enough.
         */
        data object ToLast : Navigation
        data class ToActionsList(val source: PageVisitSource, val place: GoodsActionPlace) : Navigation
        /**
         * widgetId and widgetName are nullable, so an action detail can be requested without
         * widget attribution.
         */
        data class ToActionDetail(
            val actionId: Int,
            val pageVisitSource: PageVisitSource,
            val place: GoodsActionPlace,
            val widgetId: String?,
            val widgetName: String?,
        ) : Navigation
        data class HandleDeepLink(
            val deepLink: String,
            val pageVisitSource: PageVisitSource,
            val marketingInstrumentPlace: MarketingInstrumentPlace,
            val widgetAnalyticsData: WidgetAnalyticsData,
        ) : Navigation
    }

    sealed interface Analytics : CmsLinksWidgetEffect {
        /**
         * typeId is 1 unless a caller passes another value.
         */
        data class CategoryCarouselShown(
            val cmsId: String,
            val categoryId: String,
            val categoryName: String,
            val categoryPosition: Int,
            val typeId: Int = 1,
        ) : Analytics
        data class CategoryCarouselPressed(
            val cmsId: String,
            val categoryId: String,
            val categoryName: String,
            val categoryPosition: Int,
            val typeId: Int = 1,
        ) : Analytics
    }

    data class LinksLoaded(val data: CmsConstructorWidget.Links) : CmsLinksWidgetEffect
    /**
     * Wrapping lets shared base widget effects travel through the same effect stream as
     * links-specific ones.
     */
    data class Base(val effect: BaseCmsWidgetEffect) : CmsLinksWidgetEffect
}
