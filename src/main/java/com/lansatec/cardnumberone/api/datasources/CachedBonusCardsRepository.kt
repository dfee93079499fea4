/*
 * Declares a bonus-card cache, written as a List and read back as a nullable ArrayList.
 */
package com.lansatec.cardnumberone.api.datasources

import com.torletor.platform.entity.cardnumberone.BonusCards

interface CachedBonusCardsRepository {
    fun getUserBonusCards(): ArrayList<BonusCards.Card>?
    fun setUserBonusCards(bonusCardsList: List<BonusCards.Card>)
}
