package com.lansatec.cardnumberone.api.analytics

enum class LoyaltyActivationPressedType {
    LOYALTY,
    POFFER,
    CLUB_BAR,
    CLUB_DISCOVERY
}
