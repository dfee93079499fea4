/*
 * Lifts a GoodsCount transform into a LocalGoods transform that replaces only goodsCount and
 * leaves other fields as they were.
 */
package com.torletor.platform.cart

import com.torletor.platform.cart.entity.LocalGoods

class ApplyGoodsCountTransform(
    private val transform: (LocalGoods.GoodsCount) -> LocalGoods.GoodsCount
) : (LocalGoods) -> LocalGoods {
    override fun invoke(goods: LocalGoods): LocalGoods {
        return goods.copy(goodsCount = transform(goods.goodsCount))
    }
}
