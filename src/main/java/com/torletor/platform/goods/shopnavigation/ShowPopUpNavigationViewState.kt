/*
 * Immutable view state for the navigation sheet: the location cells to show and whether the sheet
 * is visible, which defaults to true.
 */
package com.torletor.platform.goods.shopnavigation

import com.torletor.uikit.components.shop_navigation_cell.ShopNavigationViewState
import kotlinx.collections.immutable.ImmutableList

data class ShowPopUpNavigationViewState(
    val navigationList: ImmutableList<ShopNavigationViewState>,
    val isBottomSheetShown: Boolean = true,
) {
    /**
     * Equality compares the same two fields that hashCode combines, so equal states always hash
     * equally.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShowPopUpNavigationViewState) return false

        if (navigationList != other.navigationList) return false
        if (isBottomSheetShown != other.isBottomSheetShown) return false

        return true
    }

    override fun hashCode(): Int {
        var result = navigationList.hashCode()
        result = 31 * result + isBottomSheetShown.hashCode()
        return result
    }
}
