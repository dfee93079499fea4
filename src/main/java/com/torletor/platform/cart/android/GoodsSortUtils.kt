package com.torletor.platform.cart.android

import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.isOutOfStock

/**
 * Сортировка для корзины.
 * Порядок: закончившиеся → обычные → авто-товары.
 */
fun List<Goods>.sortedForCart(): List<Goods> {
    // Filters keep input order within each group, e.g. [auto A, out-of-stock B, C] becomes [B, C,
    // A].
    val out = this.filter { it.isOutOfStock } +
            this.filter { !it.isOutOfStock && !it.isAuto } +
            this.filter { !it.isOutOfStock && it.isAuto }
    return out
}
