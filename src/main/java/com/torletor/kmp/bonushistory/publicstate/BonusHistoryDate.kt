/*
 * Represents a row date as Today, Yesterday, day and month within this year, or day, month and
 * year for earlier dates.
 */
package com.torletor.kmp.bonushistory.publicstate

public sealed interface BonusHistoryDate {
    public data object Today : BonusHistoryDate

    public data object Yesterday : BonusHistoryDate

    public data class ThisYear(
        val day: Int,
        val month: Int,
    ) : BonusHistoryDate

    public data class Earlier(
        val day: Int,
        val month: Int,
        val year: Int,
    ) : BonusHistoryDate
}
