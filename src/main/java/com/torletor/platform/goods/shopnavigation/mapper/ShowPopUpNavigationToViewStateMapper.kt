/*
 * Maps the navigation state to its view state by copying each entry's row and rack, in list order,
 * into a ShopNavigationViewState and freezing the result as an immutable list.
 */
package com.torletor.platform.goods.shopnavigation.mapper

import com.torletor.platform.goods.shopnavigation.ShowPopUpNavigationViewState
import com.torletor.platform.goods.shopnavigation.mvi.ShowPopUpNavigationState
import com.torletor.uikit.components.shop_navigation_cell.ShopNavigationViewState
import kotlinx.collections.immutable.toImmutableList

class ShowPopUpNavigationToViewStateMapper : (ShowPopUpNavigationState) -> ShowPopUpNavigationViewState {

    /**
     * Only the navigation list is carried over; isBottomSheetShown is not, and an empty list maps
     * to an empty list.
     */
    override fun invoke(state: ShowPopUpNavigationState) =
        ShowPopUpNavigationViewState(
            navigationList =
                state.navigationList.map {
                    ShopNavigationViewState(
                        row = it.row,
                        rack = it.rack,
                    )
                }.toImmutableList()
        )
}
