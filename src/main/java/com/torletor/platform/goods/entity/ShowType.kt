package com.torletor.platform.goods.entity

enum class ShowType {
    IMAGE,
    TEXT,
}
