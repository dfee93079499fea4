/*
 * Immutable state for the stamps bottom sheet: the goods it concerns, its title, the stamp tabs
 * and the selected tab index, plus flags for the cart button, the listing context and the price
 * design.
 */
package com.torletor.platform.goods.android

import com.torletor.platform.goods.android.view.StampsTabItem
import com.torletor.uikit.components.BottomSheetVisibilityState
import kotlinx.collections.immutable.ImmutableList

data class StampsBottomSheetViewState(
    val bottomSheetVisibilityState: BottomSheetVisibilityState?,
    val goodsId: String,
    val titleText: String,
    val stamps: ImmutableList<StampsTabItem>,
    val selectedIndex: Int,
    val isCartButtonEnabled: Boolean,
    val extraGoodData: String,
    val isListing: Boolean,
    val isNewPriceDesignEnabled: Boolean,
)
