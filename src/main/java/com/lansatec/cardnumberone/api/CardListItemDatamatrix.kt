package com.lansatec.cardnumberone.api

/**
 * Card list item with a datamatrix badge
 */
data class CardListItemDatamatrix(
    val cardViewType: CardViewType,
    val barcode: String,
    val cardNumber: String,
    val isBlocked: Boolean,
    val badge: CardListItemBadge.Datamatrix
)
