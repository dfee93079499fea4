package com.lansatec.cardnumberone.api.datasources

import com.torletor.platform.entity.cardnumberone.BonusCards

/**
 * Writes take BonusCards.Card, but reads return CardsFragmentItem, so the two types differ.
 */
interface CachedBonusCardsRepository {
    fun getUserBonusCards(): ArrayList<CardsFragmentItem>
    fun setUserBonusCards(bonusCardsList: List<BonusCards.Card>)
}
