/*
 * Describes a tab's body: first load, full-screen error with retry flag, empty, or a list of rows.
 */
package com.torletor.kmp.bonushistory.publicstate

import com.torletor.kmp.bonushistory.data.result.BonusHistoryError

public sealed interface BonusHistoryTabScreen {
    public data object InitialLoading : BonusHistoryTabScreen

    public data class Error(
        val error: BonusHistoryError,
        val isRetrying: Boolean,
    ) : BonusHistoryTabScreen

    public data object Empty : BonusHistoryTabScreen

    /**
     * Rows stay here while reload and load-more each keep their own progress flag and error, so
     * either can fail without dropping the list.
     */
    public data class Content(
        val rows: ArrayList<BonusHistoryRow>,
        val isReloading: Boolean,
        val overlay: BonusHistoryListOverlay?,
        val isLoadingMore: Boolean,
        val loadMoreError: BonusHistoryLoadMoreError?,
    ) : BonusHistoryTabScreen
}
