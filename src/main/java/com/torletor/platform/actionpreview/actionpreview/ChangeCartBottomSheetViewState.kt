/*
 * Holds the immutable state of the change-cart bottom sheet: loading and checked flags, two lists
 * of action preview effects, and optional market type, zone type and button text.
 */
package com.torletor.platform.actionpreview.actionpreview

import com.torletor.platform.actionpreview.actionpreview.mvi.ActionPreviewEffect
import com.torletor.platform.receivemethod.entity.MarketType
import com.torletor.platform.receivemethod.entity.ZoneType
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList

data class ChangeCartBottomSheetViewState(
    val isLoadingData: Boolean,
    val checked: Boolean,
    val afterEffect: ImmutableList<ActionPreviewEffect>,
    val cancelEffects: PersistentList<ActionPreviewEffect>,
    val marketType: MarketType?,
    val zoneType: ZoneType?,
    val buttonText: String?
)
