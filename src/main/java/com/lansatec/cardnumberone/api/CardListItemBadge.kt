package com.lansatec.cardnumberone.api

import com.torletor.platform.entity.cardnumberone.BonusCards

/**
 * Base types for card badges
 */
sealed class CardListItemBadge {
    /**
     * Badges used with [CardListItemLegacy]
     */
    sealed class Legacy : CardListItemBadge() {

        /**
         * Legacy has no loading state. Empty is its only no-badge case.
         */
        data object Pro : Legacy()
        data object Empty : Legacy()

        /**
         * Either badge may be null on its own.
         */
        data class DiscountAndSbp(
            val discountBadge: BonusCards.Badge?,
            val sbpBadge: BonusCards.Badge?
        ) : Legacy()
    }

    /**
     * Badges used with [CardListItemDatamatrix]
     * (can be loading or hidden)
     */
    sealed class Datamatrix : CardListItemBadge() {
        /**
         * Loading and Hidden carry no data. Only Badge holds a discount badge.
         */
        data object Loading : Datamatrix()
        data object Hidden : Datamatrix()

        /**
         * Badge. discountBadge cannot be null
         */
        data class Badge(
            val discountBadge: BonusCards.Badge
        ) : Datamatrix()
    }
}
