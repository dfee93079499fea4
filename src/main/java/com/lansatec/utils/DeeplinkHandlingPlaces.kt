/*
 * Groups the marketing-instrument, goods-action and banner place values that
 * deeplinkHandlingOnClubs passes into the commands it builds.
 */
package com.lansatec.utils

import com.torletor.platform.cart.entity.analytics.BannerPlace
import com.torletor.platform.entity.analytics.MarketingInstrumentPlace
import com.torletor.platform.goods_action.analytics.GoodsActionPlace

data class DeeplinkHandlingPlaces(
    val marketingInstrumentPlace: MarketingInstrumentPlace,
    val goodsActionPlace: GoodsActionPlace,
    val bannerPlace: BannerPlace
)
