package com.torletor.platform.cms.constructor.navigation

import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.goods_action.analytics.GoodsActionPlace

/**
 * Analytics places for CMS deeplink routing. [bannerPlace] is only used for `action/detail` deeplinks.
 */
data class CmsDeeplinkPlaces(
    val marketingInstrumentPlace: MarketingInstrumentPlace,
    val goodsActionPlace: GoodsActionPlace,
    val bannerPlace: BannerPlace?,
)
