package com.torletor.platform.cart

import com.torletor.platform.cart.entity.LocalGoods

internal object GoodsCountUtils {

    fun increase(localGoodsList: Map<String, LocalGoods>, goodsId: String): Map<String, LocalGoods> =
        localGoodsList.update(goodsId, ApplyGoodsCountTransform(IncrementCount()))

    fun decrease(localGoodsList: Map<String, LocalGoods>, goodsId: String): Map<String, LocalGoods> =
        localGoodsList.update(goodsId, ApplyGoodsCountTransform(DecrementCount()))

    fun addToCart(
        localGoodsList: Map<String, LocalGoods>,
        goodsId: String,
        appliedStampsPerItem: Int,
    ): Map<String, LocalGoods> =
        localGoodsList.update(goodsId, ResetToMinCount(appliedStampsPerItem))

    fun remove(localGoodsList: Map<String, LocalGoods>, goodsId: String): Map<String, LocalGoods> =
        localGoodsList.update(goodsId, ApplyGoodsCountTransform(ResetCount()))

    fun setValue(localGoodsList: Map<String, LocalGoods>, goodsId: String, value: Int): Map<String, LocalGoods> =
        localGoodsList.update(goodsId, ApplyGoodsCountTransform(SetGoodsCount(value)))
}
