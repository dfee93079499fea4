/*
 * Describes one receive-method option: its display text, selection and active state, store,
 * optional price and info modal.
 */
package com.torletor.kmp.receivemethod.data

/**
 * Price, icon, modal texts and deliveryPrice may be null, and type is a plain string kept beside
 * the ZoneType field typeAlternative.
 */
data class ReceiveMethodZone(
    val id: Int,
    val name: String,
    val time: String,
    val price: Int?,
    val description: String,
    val isSelected: Boolean,
    val isActive: Boolean,
    val type: String,
    val typeAlternative: ZoneType,
    val store: Store,
    val icon: String?,
    val infoModalTitle: String?,
    val infoModalText: String?,
    val deliveryPrice: DeliveryPrice?,
)
