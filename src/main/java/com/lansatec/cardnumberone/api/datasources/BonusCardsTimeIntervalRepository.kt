/*
 * Declares a store for active bonus cards, with a fetch-permission check, a shared flow of expiry
 * events and a fullscreen-update flag.
 */
package com.lansatec.cardnumberone.api.datasources

import com.torletor.platform.entity.cardnumberone.BonusCards
import kotlinx.coroutines.flow.SharedFlow

interface BonusCardsTimeIntervalRepository {
    fun getActiveBonusCards(): BonusCards?
    fun canFetchBonusCards(): Boolean
    fun bonusCardsExpiredFlow(): SharedFlow<Any>
    suspend fun updateBonusCards(bonusCards: BonusCards, forceReload: Boolean)
    fun updateFromFullscreenSetValue()
    fun wasUpdateFromFullscreen(): Boolean
}
