package com.lansatec.cardnumberone.api.analytics.stamps

enum class ProductForStampsSource {
    CARD1,
    DEEPLINK,
    PROFILE,
}
