package com.torletor.platform.entity.analytics

enum class GoodsDetailsMarketingActionPlace

fun MarketingInstrumentPlace.toAnalyticsForGoodsDetailsMarketingActionPlace(): GoodsDetailsMarketingActionPlace? =
    GoodsDetailsMarketingActionPlace.entries.firstOrNull { it.name == name }
