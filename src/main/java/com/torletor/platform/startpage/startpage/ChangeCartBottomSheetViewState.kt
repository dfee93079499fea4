/*
 * Carries the cart-change sheet state: a checked flag, one effect for afterwards, a list of cancel
 * effects, and nullable market type, zone type and button text.
 */
package com.torletor.platform.startpage.startpage

import com.torletor.platform.receivemethod.entity.MarketType
import com.torletor.platform.receivemethod.entity.ZoneType
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect

data class ChangeCartBottomSheetViewState(
    val isLoadingData: Boolean,
    val checked: Boolean,
    val afterEffect: StartPageEffect,
    val cancelEffects: List<StartPageEffect>,
    val marketType: MarketType?,
    val zoneType: ZoneType?,
    val buttonText: String?
)
