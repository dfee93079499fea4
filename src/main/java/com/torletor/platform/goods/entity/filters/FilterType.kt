package com.torletor.platform.goods.entity.filters

enum class FilterType {
    CHECKBOX,
    MULTICHECKBOX,
    RANGE,
}
