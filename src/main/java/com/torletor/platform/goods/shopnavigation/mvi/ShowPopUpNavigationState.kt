/*
 * Screen state: the shop navigation entries and a bottom-sheet flag that defaults to shown.
 */
package com.torletor.platform.goods.shopnavigation.mvi

import com.torletor.platform.goods.entity.ShopNavigation

data class ShowPopUpNavigationState(
    val navigationList: ArrayList<ShopNavigation>,
    val isBottomSheetShown: Boolean = true
)
