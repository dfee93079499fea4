package com.torletor.platform.cms.constructor.entity.bannerset

enum class BannerSetRowType(val type: Int) {
    ONE_THIRD_WIDTH_WIDE(1),
    TWO_THIRDS_DOUBLE_COLUMN(2),
    ONE_THIRD_SINGLE_COLUMN(3),
    THREE_COLUMNS(4)
}
