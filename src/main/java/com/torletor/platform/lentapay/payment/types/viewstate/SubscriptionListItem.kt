/*
 * One subscription row: id, name, nullable image and subtitle, and five boolean flags for loading,
 * enabled, selected, change mode and deactivated.
 */
package com.torletor.platform.lentapay.payment.types.viewstate

data class SubscriptionListItem(
    val id: String,
    val name: String,
    val image: String?,
    val stateSubtitle: String?,
    val isProcessLoading: Boolean,
    val isEnabled: Boolean,
    val isSelected: Boolean,
    val isChangeMode: Boolean,
    val isDeactivated: Boolean,
)
