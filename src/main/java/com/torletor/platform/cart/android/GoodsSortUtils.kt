/*
 * Orders cart goods into three groups by stock state and auto flag. Each group keeps the input's
 * relative order.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.entity.isOutOfStock

/**
 * Сортировка для корзины.
 * Порядок: закончившиеся → обычные → авто-товары.
 */
fun List<Goods>.sortedForCart(): List<Goods> {
    // Out-of-stock auto goods still go first, so [autoA, outB, C] becomes [outB, C, autoA].
    val out = this.filter { isOutOfStock(it) } +
            this.filter { !isOutOfStock(it) && !it.isAuto } +
            this.filter { !isOutOfStock(it) && it.isAuto }
    return out
}
