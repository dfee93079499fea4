package com.torletor.platform.cart.finish.content

data class CartMissionAddressDisplay(
    val showLabel: Boolean,
    val addressText: String
)
