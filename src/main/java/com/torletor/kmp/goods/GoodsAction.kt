package com.torletor.kmp.goods

enum class GoodsAction {
    COLOR,
    SCROLL;

    companion object {
        fun fromServer(value: String): GoodsAction? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
