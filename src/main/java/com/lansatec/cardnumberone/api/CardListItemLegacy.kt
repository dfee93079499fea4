package com.lansatec.cardnumberone.api

/**
 * Card list item with a legacy badge
 */
data class CardListItemLegacy(
    val cardViewType: CardViewType,
    val barcode: String,
    val cardNumber: String,
    val isBlocked: Boolean,
    val badge: CardListItemBadge.Legacy
)
