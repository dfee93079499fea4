/*
 * Describes a notice drawn over a shown list: a failed reload with its error and retry flag, or
 * nothing found.
 */
package com.torletor.kmp.bonushistory.publicstate

import com.torletor.kmp.bonushistory.data.result.BonusHistoryError

public sealed interface BonusHistoryListOverlay {
    public data class ReloadFailed(
        val error: BonusHistoryError,
        val isRetrying: Boolean,
    ) : BonusHistoryListOverlay

    public data object NothingFound : BonusHistoryListOverlay
}
