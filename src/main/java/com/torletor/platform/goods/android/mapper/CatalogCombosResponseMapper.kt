package com.torletor.platform.goods.android.mapper

import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods.entity.Combo
import com.torletor.platform.goods.entity.Goods
import com.torletor.platform.goods.mapper.HUNDRED
import org.openapitools.client.models.CatalogCombosResponse

/**
 * Integer costs are scaled down by HUNDRED, while discount passes through unscaled. Filtering
 * goods against the cart is left to goodsMapper.
 */
internal fun CatalogCombosResponse.toDomain(
    goodsMapper: GoodsMapper,
    cart: List<Goods>?
): List<Combo> = combos.map { combo ->
    Combo(
        id = combo.comboId,
        cost = combo.comboCost.toBigDecimal().divide(HUNDRED),
        costRegular = combo.comboCostRegular.toBigDecimal().divide(HUNDRED),
        discount = combo.comboDiscount,
        goods = goodsMapper.toDomain(combo.comboGoods, cart)
    )
}
