package com.torletor.kmp.cart.service.read

import com.torletor.kmp.goods.Goods

/**
 * Локальный badge-override для строки корзины.
 */
data class CartBadgeOverride(
    val skuIds: List<String>,
    val hiddenTitles: List<String>,
    val badge: Goods.Nameplate,
)
