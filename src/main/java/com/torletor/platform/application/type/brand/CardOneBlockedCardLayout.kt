package com.torletor.platform.application.type.brand

enum class CardOneBlockedCardLayout {
    HORIZONTAL,
    VERTICAL,
}
