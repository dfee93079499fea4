/*
 * Cart-change mode state: loading and checked flags, the effects to emit afterwards or on cancel,
 * and the optional market and zone types.
 */
package com.torletor.platform.receivemethod.map

import com.torletor.platform.receivemethod.entity.MarketType
import com.torletor.platform.receivemethod.entity.ZoneType

data class CartChangeMode(
    val isLoading: Boolean,
    val checked: Boolean,
    val afterEffect: List<SelectOnMapEffect>,
    val cancelNavigationEffect: SelectOnMapEffect,
    val marketType: MarketType?,
    val zoneType: ZoneType?
)
