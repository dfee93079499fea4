package com.torletor.kmp.bonushistory.data

import com.torletor.kmp.bonushistory.data.result.BonusHistoryError
import com.torletor.kmp.loyalty.bonushistory.data.LoyaltyOperation

/**
 * Per-tab paging state.
 */
data class PagingState(
    val operations: List<LoyaltyOperation>? = null,
    val totalCountOnServer: Int = 0,
    val receivedItemsCount: Int = 0,
    val isLoading: Boolean = false,
    val error: BonusHistoryError? = null,
    val fromErrorIsLoading: Boolean = false,
)
