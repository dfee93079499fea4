/*
 * Pairs a failed next-page load's error with whether a retry runs.
 */
package com.torletor.kmp.bonushistory.publicstate

import com.torletor.kmp.bonushistory.data.result.BonusHistoryError

public data class BonusHistoryLoadMoreError(
    val error: BonusHistoryError,
    val isRetrying: Boolean,
)
