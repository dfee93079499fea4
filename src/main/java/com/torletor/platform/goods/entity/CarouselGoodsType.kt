package com.torletor.platform.goods.entity

enum class CarouselGoodsType(val serverValue: Int) {
    RELATED(2),
    ALSO_BUY(7),
    EMPTY_SEARCH(1),
}
