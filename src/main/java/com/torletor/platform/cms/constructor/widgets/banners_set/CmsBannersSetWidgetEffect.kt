/*
 * Declares the one-off effects a banner-set widget emits: the loaded banner set, a wrapped base
 * widget effect, navigation requests and analytics events. Because the hierarchy is sealed, a
 * `when` over it can be exhaustive, and the Navigation and Analytics groups let a consumer route
 * each kind as a whole.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set

import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.cms.constructor.core.base.BaseCmsWidgetEffect
import com.torletor.platform.cms.constructor.entity.CmsConstructorWidget
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.goods_action.analytics.GoodsActionPlace
import com.torletor.platform.goods_action.analytics.enitity.ViewedBannerAnalyticsData

sealed interface CmsBannersSetWidgetEffect {
    data class BannersSetLoaded(
        val data: CmsConstructorWidget.BannerSet
    ) : CmsBannersSetWidgetEffect

    /**
     * Wraps a BaseCmsWidgetEffect so it travels in this widget's effect stream alongside the
     * widget-specific cases.
     */
    data class Base(val effect: BaseCmsWidgetEffect) : CmsBannersSetWidgetEffect

    sealed interface Navigation : CmsBannersSetWidgetEffect {

        /**
         * widgetId and widgetName are nullable, so consumers must handle banners sent without
         * them.
         */
        data class HandleBannerFromSet(
            val bannerId: String,
            val name: String,
            val deepLink: String,
            val position: Int,
            val goodsActionPlace: GoodsActionPlace,
            val marketingInstrumentPlace: MarketingInstrumentPlace,
            val bannerPlace: BannerPlace,
            val widgetId: String?,
            val widgetName: String?
        ) : Navigation

        data class AdvertisingLabelClick(
            val advtText: String,
            val advtReference: String
        ) : Navigation
    }

    sealed interface Analytics : CmsBannersSetWidgetEffect {
        data class BannerSetBannerClicked(
            val bannerId: String,
            val bannerName: String,
            val bannerPosition: Int
        ) : Analytics

        data class BannerShown(
            val analyticsData: ViewedBannerAnalyticsData
        ) : Analytics
    }
}
