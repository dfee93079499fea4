package com.torletor.platform.goods.details

enum class SubscriptionPriceRole {
    SUBSCRIPTION,
    SAVING,
    DEFAULT,
}
