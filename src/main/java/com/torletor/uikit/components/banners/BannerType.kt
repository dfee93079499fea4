package com.torletor.uikit.components.banners

enum class BannerType {
    CATALOG,
    DISCOVERY_CLUB,
    PRODUCT_PAGE,
    ACTION_PREVIEW,
}
