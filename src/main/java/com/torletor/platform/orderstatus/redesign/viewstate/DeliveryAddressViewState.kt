/*
 * Holds an address string and a flag telling whether it is editable.
 */
package com.torletor.platform.orderstatus.redesign.viewstate

public data class DeliveryAddressViewState(
    val address: String,
    val isEditable: Boolean,
)
