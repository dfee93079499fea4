package com.torletor.platform.cart.android.dto

import com.torletor.platform.cart.entity.LocalGoods

/**
 * Copies field by field. goodsCount and goodsStamps are always present, and a null bestGoodsStamps
 * stays null.
 */
internal fun LocalGoodsParcelable.toDomain() = LocalGoods(
    goodsCount = with(goodsCount) {
        LocalGoods.GoodsCount(
            count = count,
            minCount = minCount,
            maxCount = maxCount,
            step = step,
            weight = weight
        )
    },
    goodsStamps = with(goodsStamps) { LocalGoods.GoodsStamps(stampsPerItem = stampsPerItem) },
    bestGoodsStamps = bestGoodsStamps?.let { bestStamps ->
        LocalGoods.BestGoodsStamps(
            stampsPerItem = bestStamps.stampsPerItem,
            price = bestStamps.price
        )
    }
)

internal fun LocalGoods.toParcelable() = LocalGoodsParcelable(
    goodsCount = with(goodsCount) {
        LocalGoodsParcelable.GoodsCountParcelable(
            count = count,
            minCount = minCount,
            maxCount = maxCount,
            step = step,
            weight = weight
        )
    },
    goodsStamps = with(goodsStamps) { LocalGoodsParcelable.GoodsStampsParcelable(stampsPerItem = stampsPerItem) },
    bestGoodsStamps = bestGoodsStamps?.let { bestStamps ->
        LocalGoodsParcelable.BestGoodsStampsParcelable(
            stampsPerItem = bestStamps.stampsPerItem,
            price = bestStamps.price
        )
    }
)
