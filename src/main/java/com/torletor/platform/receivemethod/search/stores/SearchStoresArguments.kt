/*
 * Holds the inputs for store search. The location and city list are nullable and default to null,
 * while stores and legend default to empty lists.
 */
package com.torletor.platform.receivemethod.search.stores

import com.torletor.kmp.receivemethod.data.LatLng
import com.torletor.platform.useraddress.data.City
import com.torletor.platform.useraddress.data.StoreLegend
import com.torletor.platform.useraddress.data.UserStore

data class SearchStoresArguments(
    val latLng: LatLng? = null,
    val stores: List<UserStore> = emptyList(),
    val cities: List<City>? = null,
    val storeLegend: List<StoreLegend> = emptyList(),
)
