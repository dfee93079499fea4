/*
 * Closed set of three stateless cases, so a `when` over them needs no else branch.
 */
package com.torletor.platform.action_preview

sealed interface NonClickAreaSelector {
    data object SelectStoreToViewPromo : NonClickAreaSelector
    data object AddDeliveryAddressToViewPromo : NonClickAreaSelector
    data object DeliveryAddressUnchanged : NonClickAreaSelector
}
