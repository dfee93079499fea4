package com.torletor.kmp.bonushistory.reducer

import com.torletor.kmp.bonushistory.data.result.BonusHistoryError
import com.torletor.kmp.bonushistory.mvi.BonusHistoryStoreEffect
import com.torletor.kmp.loyalty.bonushistory.data.LoyaltyHistoryFilter
import com.torletor.kmp.loyalty.bonushistory.data.LoyaltyHistoryPage

/**
 * Tab-independent form of a paging effect, shared by the bonuses and stamps tabs.
 */
internal data class TabPageEffect(
    val isFirstPageGet: Boolean = false,
    val isInitial: Boolean = false,
    val isFromNestedFullScreenError: Boolean = false,
    val filter: LoyaltyHistoryFilter? = null,
    val firstFetched: LoyaltyHistoryPage? = null,
    val firstFailed: BonusHistoryStoreEffect.Bonuses.FirstPage.Failed? = null,
    val isNextPageGet: Boolean = false,
    val loadingFromErrorButton: Boolean = false,
    val nextFetched: LoyaltyHistoryPage? = null,
    val nextFailed: BonusHistoryError? = null
)
