/*
 * Holds what the catalog nearby-stores sheet shows: an immutable store list, a loading flag, the
 * navigation effect it carries and the delivery type.
 */
package com.torletor.platform.startpage.startpage

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import kotlinx.collections.immutable.ImmutableList

data class CatalogNearbyStoresBottomSheetViewState(
    val nearbyStores: ImmutableList<NearbyStoresViewState.Success.NearbyStoreViewState>,
    val isLoadingData: Boolean,
    val navigationEffect: StartPageEffect.Navigation,
    val deliveryType: DeliveryType
)
