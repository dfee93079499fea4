/*
 * Immutable bottom sheet state with loading and checked flags, two lists of map effects, and an
 * optional market type, zone type and button text, each defaulting to null.
 */
package com.torletor.platform.receivemethod.map

import com.torletor.platform.receivemethod.entity.MarketType
import com.torletor.platform.receivemethod.entity.ZoneType

data class ChangeCartBottomSheetViewState(
    val isLoadingData: Boolean,
    val checked: Boolean,
    val afterEffect: List<SelectOnMapEffect>,
    val cancelEffects: List<SelectOnMapEffect>,
    val marketType: MarketType? = null,
    val zoneType: ZoneType? = null,
    val buttonText: String? = null
)
