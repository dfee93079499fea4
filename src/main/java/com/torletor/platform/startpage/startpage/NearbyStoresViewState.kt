/*
 * Nearby-stores section state with four cases: Hide, Error, Loading, or Success. Success carries a
 * title, an immutable list of per-store rows and two display flags.
 */
package com.torletor.platform.startpage.startpage

import com.torletor.platform.receivemethod.entity.MarketType
import kotlinx.collections.immutable.ImmutableList

sealed interface NearbyStoresViewState {
    data object Hide : NearbyStoresViewState
    data object Error : NearbyStoresViewState
    data object Loading : NearbyStoresViewState
    data class Success(
        val title: String,
        val nearbyStores: ImmutableList<NearbyStoreViewState>,
        val needToShowSection: Boolean,
        val newAddressDesign: Boolean,
    ) : NearbyStoresViewState {

        /**
         * Flat value object for one store row. Its label, label background hex and icon URL are
         * nullable, while every other field must be given.
         */
        data class NearbyStoreViewState(
            val is24h: Boolean,
            val storeId: Int,
            val marketType: MarketType,
            val isSelected: Boolean,
            val pickupEnable: Boolean,
            val workingTime: String,
            val storeAliasId: Int,
            val address: String,
            val title: String,
            val label: String?,
            val labelBackgroundHex: String?,
            val icon48Url: String?,
            val useGbContent: Boolean,
        )
    }
}
