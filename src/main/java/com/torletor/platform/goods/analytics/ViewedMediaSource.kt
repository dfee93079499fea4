package com.torletor.platform.goods.analytics

enum class ViewedMediaSource {
    CATALOG,
    SEARCH,
    EMPTY_SEARCH,
    SEARCH_POPULAR,
    PRODUCT_PAGE,
    FULLSCREEN,
}
