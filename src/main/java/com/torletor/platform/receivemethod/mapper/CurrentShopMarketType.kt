/*
 * Works out the current shop's market type from cached delivery and pickup data, and exposes a
 * flow that emits when the mode, the selected pickup or the selected zone changes.
 */
package com.torletor.platform.receivemethod.mapper

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.kmp.receivemethod.mapper.getAppropriateMarketTypeByName
import com.torletor.platform.services.api.addresses.AddressesService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

public fun AddressesService.currentShopMarketType(): String? {
    // With no cached mode, the delivery branch is used.
    val mode = cachedDeliveryModeData?.type ?: DeliveryType.delivery
    return if (mode.isDelivery) {
        val dz = cachedDeliveryZones.firstOrNull { it.isSelected }
        val widgetStoreAlias = dz?.store?.storeAlias
        // The selected zone's store alias is looked up first among all stores, then among the
        // user's pickup addresses; a blank alias skips both lookups.
        val selectedFromApi =
            if (widgetStoreAlias.isNullOrBlank()) null
            else cachedAllStores.firstOrNull { it.alias == widgetStoreAlias }
                ?: cachedUserPickupAddresses.firstOrNull { it.alias == widgetStoreAlias }
        selectedFromApi?.marketType
            // A selected pickup address wins over the zone name, even when its market type is null.
            ?: cachedSelectedPickupAddress.let { pickup ->
                if (pickup != null) pickup.marketType
                else dz?.name?.let { getAppropriateMarketTypeByName(it) }
            }
    } else {
        // In pickup mode only the selected pickup address counts, giving null when there is none.
        cachedSelectedPickupAddress?.marketType
    }
}

/**
 * distinctUntilChanged drops emissions where the mode type, pickup id and selected zone id are all
 * unchanged.
 */
public fun AddressesService.searchHintRefreshTriggers(): Flow<*> =
    combine(
        cachedDeliveryModeDataFlow,
        cachedSelectedPickupAddressFlow,
        cachedDeliveryZonesFlow,
    ) { modeData, pickup, zones ->
        Triple(
            modeData?.type,
            pickup?.id,
            zones.firstOrNull { it.isSelected }?.id,
        )
    }.distinctUntilChanged()
