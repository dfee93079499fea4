/*
 * Holds the data for a bottom sheet of nearby pickup stores: the store rows, a loading flag, a
 * navigation effect and an optional fallback pickup time.
 */
package com.torletor.platform.startpage.startpage

import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import kotlinx.collections.immutable.ImmutableList

/**
 * Keeps the generated copy method public even though the constructor is internal.
 */
@ExposedCopyVisibility
data class PickupNearbyStoresBottomSheetViewState internal constructor(
    val nearbyStores: ImmutableList<NearbyStoresViewState.Success.NearbyStoreViewState>,
    val isLoadingData: Boolean,
    val navigationEffect: StartPageEffect.Navigation,
    val pickupTimeFallback: String?
)
