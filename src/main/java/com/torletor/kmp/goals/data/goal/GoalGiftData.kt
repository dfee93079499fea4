/*
 * Holds one goal gift: its type, completion and redemption state, an optional code, and flags for
 * promocode or barcode display.
 */
package com.torletor.kmp.goals.data.goal

data class GoalGiftData(
    val id: Long,
    val title: String,
    val type: GoalGiftType,
    val isCompleted: Boolean,
    val value: String?,
    val reward: String,
    val showAsPromocode: Boolean,
    val showAsBarcode: Boolean,
    val endDateIso: String?,
    val isRedeemed: Boolean,
)
