/*
 * Carries a viewed banner's id, name and position for analytics.
 */
package com.torletor.platform.goods_action.analytics.enitity

data class ViewedBannerAnalyticsData(
    val bannerId: String,
    val bannerName: String,
    val bannerPosition: Int,
)
