package com.torletor.kmp.loyalty.bonushistory.usecase

import com.torletor.kmp.loyalty.bonushistory.data.LoyaltyHistoryDay
import com.torletor.kmp.loyalty.bonushistory.data.LoyaltyOperation

/**
 * Groups consecutive operations with the same date into days.
 * Within a day the operations are appended, which preserves the incoming order.
 */
internal fun List<LoyaltyOperation>.byDay(): ArrayList<LoyaltyHistoryDay> {
    val days = ArrayList<LoyaltyHistoryDay>()
    for (operation in this) {
        val last = days.lastOrNull()
        // Only adjacent operations merge. Unsorted input such as A, B, A gives three days, two of
        // them with the same date. Empty input gives an empty list.
        if (last != null && last.date == operation.date) {
            // Same day as the last group: append to it.
            days[days.size - 1] = LoyaltyHistoryDay(
                date = last.date,
                operations = last.operations + operation,
            )
        } else {
            days.add(LoyaltyHistoryDay(date = operation.date, operations = listOf(operation)))
        }
    }
    return days
}

fun plusPageComparator(): Comparator<LoyaltyOperation> = compareByDescending { it.date }
