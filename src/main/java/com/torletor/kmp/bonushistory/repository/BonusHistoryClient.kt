package com.torletor.kmp.bonushistory.repository

import com.torletor.kmp.loyalty.bonushistory.data.LoyaltyHistoryFilter

interface BonusHistoryClient {
    /**
     * Results are typed as Any?, so callers must cast them and handle null.
     */
    suspend fun getBonusHistory(filter: LoyaltyHistoryFilter, page: Int, size: Int): Any?

    suspend fun getStampsHistory(filter: LoyaltyHistoryFilter, page: Int, size: Int): Any?

    suspend fun getPointsBalance(): Any?
}
