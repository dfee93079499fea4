/*
 * Holds the inputs for building the action preview: type and page ids, plus an optional alias,
 * delivery type, zone type and market type.
 */
package com.torletor.platform.actionpreview

import com.torletor.kmp.receivemethod.data.DeliveryType
import com.torletor.platform.receivemethod.entity.MarketType
import com.torletor.platform.receivemethod.entity.ZoneType

data class ActionPreviewArguments(
    val typeId: Int,
    val pageId: Int,
    val alias: Int?,
    val deliveryType: DeliveryType?,
    val zoneType: ZoneType?,
    val marketType: MarketType?
)
