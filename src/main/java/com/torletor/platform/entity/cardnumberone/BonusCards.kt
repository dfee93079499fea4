package com.torletor.platform.entity.cardnumberone

import java.util.Date

data class BonusCards(
    val timestamp: Date,
    val timeInterval: Int?,
    val subscriptionStatus: SubscriptionStatus,
    val cards: List<Card>,
    val badges: List<Badge>,
) {
    enum class SubscriptionStatus {
        ACTIVATED,
        IN_PROGRESS,
        NO_SUBSCRIPTION,
        UNKNOWN,
    }

    enum class CardStatus {
        ACTIVE,
        INACTIVE,
    }

    data class Card(
        val number: String,
        val type: BonusCardType,
        val status: CardStatus,
        val code: String?,
    ) {
        enum class BonusCardType {
            NEW_REGULAR,
            REGULAR,
            COBRANDED,
            PRO,
        }
    }

    data class Badge(
        val label: String,
        val labelColor: String,
        val title: String?,
        val description: String?,
        val promoCode: String?,
        val promoCodeTerms: String?,
        val type: BadgeType?,
    ) {
        enum class BadgeType {
            EMPLOYEE,
            PENSIONER,
            SBP,
        }
    }
}
