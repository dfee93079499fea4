/*
 * Helpers that order stores by distance from a point, either grouped by city or as a flat list.
 */
@file:JvmName("SearchStoresReducerKt")

package com.torletor.platform.receivemethod.search.stores

import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.platform.useraddress.data.UserStore

internal fun handleSearchResult(
    it: List<UserStore>,
    initialLatLng: LatLng?
): LinkedHashMap<String, MutableList<UserStore>> {

    // Without an initial location every distance is null, so the original order is kept
    val storesByDistance = it.sortedBy { store ->
        initialLatLng?.let { latLng ->
            distanceTo(latLng.latitude, latLng.longitude, store.lat, store.long)
        }
    }
    // linkedMapOf keeps cities in the order of their nearest store, and each city's list stays in
    // sorted order.
    return storesByDistance.groupByTo(linkedMapOf()) { it.cityName }
}

internal fun List<UserStore>.handleStoresSuggestions(latLng: LatLng): List<UserStore> =
    sortedWith(StoresByDistanceComparator(latLng))
