package com.torletor.uikit.components.shop_navigation_cell

data class ShopNavigationViewState(
    val row: String,
    val rack: String,
)
