package com.torletor.platform.goods_action.legacy.domain

enum class PromoActionReceiveType {
    DELIVERY,
    PICKUP,
}
