package com.torletor.platform.startpage.analytics

enum class Card1Type {
    CARD_PRO,
    CARD_WITHDRAWAL,
    CARD_FORCALCULATING,
    NO_CARD,
    CARD_ERROR,
}
