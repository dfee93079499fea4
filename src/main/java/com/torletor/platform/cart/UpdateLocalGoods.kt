package com.torletor.platform.cart

import com.torletor.platform.cart.entity.LocalGoods

data class LocalGoodsDiff(val quantity: Int, val stampsPerItem: Int)

fun Map<String, LocalGoods>.updateLocalGoods(
    goodsId: String,
    goodsDiffFunction: (LocalGoodsDiff) -> LocalGoodsDiff
): Map<String, LocalGoods> {
    val localGoods = this[goodsId] ?: return this
    val diff = goodsDiffFunction(LocalGoodsDiff(localGoods.goodsCount.count, localGoods.goodsStamps.stampsPerItem))
    return this + (goodsId to localGoods.copy(
        goodsCount = localGoods.goodsCount.copy(count = diff.quantity),
        goodsStamps = LocalGoods.GoodsStamps(diff.stampsPerItem)
    ))
}
