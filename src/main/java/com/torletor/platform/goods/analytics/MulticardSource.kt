package com.torletor.platform.goods.analytics

enum class MulticardSource {
    PRODUCT_DETAIL_PAGE,
    ALL_ATTRIBUTE,
}
