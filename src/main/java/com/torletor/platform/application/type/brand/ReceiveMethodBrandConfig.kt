/*
 * Immutable value type grouping the store-map and receive-flow switches for one brand.
 */
package com.torletor.platform.application.type.brand

/**
 * Only enableStoresTab has a default, which is true.
 */
data class ReceiveMethodBrandConfig(
    val showStoresTabInMap: Boolean,
    val enableStoresTab: Boolean = true,
    val useOnlineReceiveFlow: Boolean,
    val useSimplifiedMapStoreFilters: Boolean,
    val missionIconStyle: MissionIconStyle,
    val showStoresTabInMyAddresses: Boolean,
)
