/*
 * Models the balance as loading, loaded with bonus and stamp totals, or unavailable.
 */
package com.torletor.kmp.bonushistory.publicstate

public sealed interface BonusHistoryBalance {
    public data object Loading : BonusHistoryBalance

    public data class Loaded(
        val bonusPoints: Float,
        val stampsPoints: Int,
    ) : BonusHistoryBalance

    public data object Unavailable : BonusHistoryBalance
}
