/*
 * Holds two nullable cell states, so a pair can carry two, one or no cells.
 */
package com.torletor.platform.goods.shopnavigation.content

import com.torletor.uikit.components.shop_navigation_cell.ShopNavigationViewState

data class NavigationShopPair(
    val first: ShopNavigationViewState?,
    val second: ShopNavigationViewState?
)
