/*
 * Holds flags for whether a brand supports stamps and order details.
 */
package com.torletor.kmp.bonushistory.mvi

data class BonusHistoryBrand(
    val supportsStamps: Boolean,
    val supportsOrderDetails: Boolean,
)
