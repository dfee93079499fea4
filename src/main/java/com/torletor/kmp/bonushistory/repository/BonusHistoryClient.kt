/*
 * Declares suspend calls for loading bonus history and stamps history one page at a time, plus the
 * points balance, each wrapped in BonusHistoryResult.
 */
package com.torletor.kmp.bonushistory.repository

import com.torletor.kmp.bonushistory.data.result.BonusHistoryResult
import com.torletor.kmp.loyalty.bonushistory.data.LoyaltyBalance
import com.torletor.kmp.loyalty.bonushistory.data.LoyaltyHistoryPage

import com.torletor.kmp.loyalty.bonushistory.data.LoyaltyHistoryFilter

interface BonusHistoryClient {
    /**
     * The stamps call takes the same filter, page and size inputs; this interface sets no page
     * base or size limit.
     */
    suspend fun getBonusHistory(filter: LoyaltyHistoryFilter, page: Int, size: Int): BonusHistoryResult<LoyaltyHistoryPage>

    suspend fun getStampsHistory(filter: LoyaltyHistoryFilter, page: Int, size: Int): BonusHistoryResult<LoyaltyHistoryPage>

    suspend fun getPointsBalance(): BonusHistoryResult<LoyaltyBalance>
}
