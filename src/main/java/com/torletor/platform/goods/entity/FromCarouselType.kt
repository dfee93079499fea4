package com.torletor.platform.goods.entity

enum class FromCarouselType {
    FOR_RECOMMEND_BUY,
    FOR_SIMILAR_BUY,
    GOODS_DETAIL_ALSO_BUY,
    GOODS_DETAIL_RELATED,
    SELECTION,
}
