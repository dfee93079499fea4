package com.torletor.platform.cms.constructor.widgets.goods.analytics

enum class WaterfallGoodsSource {
    CATALOG_1,
    START_PAGE,
    MAIN_PAGE,
}
