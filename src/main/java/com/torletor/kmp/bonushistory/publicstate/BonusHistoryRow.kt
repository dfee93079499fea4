/*
 * Represents one list row, either a date header or an operation with title, amount, kind, optional
 * receipt, online flag and whether it opens an order.
 */
package com.torletor.kmp.bonushistory.publicstate

public sealed interface BonusHistoryRow {
    public data class DateHeader(
        val date: BonusHistoryDate,
    ) : BonusHistoryRow

    public data class Operation(
        val title: String,
        val amount: Double,
        val kind: BonusHistoryOperationKind,
        val receipt: String?,
        val isOnline: Boolean,
        val opensOrder: Boolean,
    ) : BonusHistoryRow
}
