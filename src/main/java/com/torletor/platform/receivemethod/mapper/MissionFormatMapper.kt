/*
 * Maps a store format code to its mission zone server value through a fixed list of pairs.
 */
package com.torletor.platform.receivemethod.mapper

import com.torletor.platform.receivemethod.entity.MarketType
import com.torletor.platform.receivemethod.entity.ZoneType

/** Соответствие формата магазина типу зоны миссии. */
@JvmField
public val FORMAT_TO_MISSION: List<Pair<MarketType, ZoneType>> = listOf(
    MarketType("HM") to ZoneType("common"),
    MarketType("SM") to ZoneType("fast"),
    MarketType("EC") to ZoneType("eco"),
    MarketType("ZO") to ZoneType("zoo"),
    MarketType("FA") to ZoneType("smy"),
    MarketType("AL") to ZoneType("al")
)

public fun String?.mapMarketTypeToZoneType(): String? {
    // Null or blank input returns null, and so does an unknown code; the match ignores case and
    // surrounding spaces, so " sm " yields the serverValue of ZoneType("fast").
    val key = this?.trim()?.takeIf { it.isNotEmpty() } ?: return null
    return FORMAT_TO_MISSION
        .firstOrNull { it.first.value.equals(key, ignoreCase = true) }
        ?.second
        ?.serverValue
}
