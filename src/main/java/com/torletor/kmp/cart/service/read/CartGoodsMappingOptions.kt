package com.torletor.kmp.cart.service.read

/**
 * Включает локальную semantics badges-override на строках корзины.
 */
data class CartGoodsMappingOptions(
    val badgesOverrideEnabled: Boolean,
    val badgeOverrides: List<CartBadgeOverride>,
)
