/*
 * Immutable bonus card state: several loading and error flags, fetched cards, and a separate
 * nullable list of cached cards.
 */
package com.torletor.platform.startpage.startpage.mvi

import com.torletor.platform.entity.cardnumberone.BonusCards

data class BonusCardsState(
    val isLoading: Boolean,
    val isFirstTimeLoading: Boolean,
    val requestInProgress: Boolean,
    val needIndication: Boolean,
    val fetchedBonusCards: BonusCards?,
    val cachedBonusCards: List<BonusCards.Card>?,
    val isFetchError: Boolean
)
