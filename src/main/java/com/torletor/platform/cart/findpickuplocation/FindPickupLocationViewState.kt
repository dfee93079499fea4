/*
 * Immutable screen state holding two loading flags, the store card, the pickup text and an
 * optional full-screen error.
 */
package com.torletor.platform.cart.findpickuplocation

internal data class FindPickupLocationViewState(
    val isStoreInfoLoading: Boolean,
    val storeViewState: StoreViewState,
    val isPickupPlaceInfoLoading: Boolean,
    val pickupPlaceInfo: String?,
    val fullscreenErrorViewState: FullscreenErrorViewState?,
)
