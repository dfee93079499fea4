/*
 * Derives view data from StartPageState. The two zone builders take zones from missionsState, and
 * the catalog builder adds placeholders from defaultZone; each builder marks its first zone
 * selected. isScreenContentLoaded builds on isFullscreenErrorState.
 */
@file:JvmName("StartPageStateKt")

package com.torletor.platform.startpage.startpage.mvi

import com.torletor.kmp.receivemethod.data.Store
import com.torletor.platform.receivemethod.entity.ReceiveMethodZone
import com.torletor.platform.receivemethod.entity.ZoneType

/**
 * Always adds two placeholders, so the result has at least two zones, and exactly one of them is
 * selected.
 */
fun StartPageState.catalogStateZone(): List<ReceiveMethodZone> = run {
    val addressDependencyZones = if (addressState.selectedAddress == null) {
        // [ReceiveMethodZone] которое покажется, если у пользователя нет адреса
        listOf(defaultZone(id = -1))
    } else {
        // Доступные категории при условии, что установлен адрес
        missionsState.receiveMethodZones.map {
            // Clears every selection here, so the index pass below alone decides which zone is
            // selected.
            it.copy(isSelected = false)
        }
    }

    val recommendationsZone = defaultZone(id = -2)
    val otherCategoriesZone = defaultZone(id = -3)

    // Порядок зон зависит от экспериментов каталога
    val sources = if (!experiments.expNewBsCatalogStartPageV2 && experiments.expNewBsCatalogStartPage) {
        // Taken only when the V2 flag is off and the older flag is on: with no address, the order
        // is [-3, -1, -2], and -3 is selected.
        listOf(otherCategoriesZone) + addressDependencyZones + recommendationsZone
    } else {
        // With no address, the order is [-1, -2, -3], and -1 is selected.
        addressDependencyZones + recommendationsZone + otherCategoriesZone
    }

    sources.mapIndexed { index, receiveMethodZone ->
        receiveMethodZone.copy(isSelected = index == 0)
    }
}

/**
 * Placeholder zone with blank texts, null prices, and active status.
 */
fun defaultZone(id: Int): ReceiveMethodZone = ReceiveMethodZone(
    id = id,
    name = "",
    time = "",
    price = null,
    description = "",
    isSelected = false,
    isActive = true,
    type = "fast",
    typeAlternative = ZoneType(""),
    store = Store(
        storeId = 3853,
        storeAlias = "1362"
    ),
    icon = "https://cdn.shop.example/resample/0x0/photo/icons/_rocket.png",
    infoModalTitle = null,
    infoModalText = null,
    deliveryPrice = null
)

fun StartPageState.deliveryStateZone(): List<ReceiveMethodZone> = run {
    val recommendationZone = missionsState.receiveMethodZones
    val selectedByDefault = recommendationZone.firstOrNull()
    // An empty source list gives an empty result.
    recommendationZone.map {
        it.copy(isSelected = it == selectedByDefault)
    }
}

/**
 * An error counts only after data was requested.
 */
fun StartPageState.isFullscreenErrorState(): Boolean =
    (missionsState.networkError != null || missionsState.error != null) &&
        missionsState.isDataRequested

/**
 * False while reloading, even after an earlier successful fetch.
 */
val StartPageState.isScreenContentLoaded: Boolean
    get() = missionsState.isSuccessfullyFetched &&
        !missionsState.isLoading &&
        !isFullscreenErrorState()
