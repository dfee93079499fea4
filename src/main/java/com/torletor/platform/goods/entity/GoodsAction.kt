package com.torletor.platform.goods.entity

enum class GoodsAction {
    COLOR,
    SCROLL;

    companion object {
        fun fromServer(value: String): GoodsAction? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
