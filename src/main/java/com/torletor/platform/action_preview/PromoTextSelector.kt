/*
 * Closed set of four text cases; only ActionParticipation carries a message, compared by value.
 */
package com.torletor.platform.action_preview

sealed interface PromoTextSelector {
    data class ActionParticipation(val message: String) : PromoTextSelector
    data object GoToDelivery : PromoTextSelector
    data object GoToShop : PromoTextSelector
    data object GoToPickup : PromoTextSelector
}
