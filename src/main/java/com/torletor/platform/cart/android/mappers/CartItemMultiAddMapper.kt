/*
 * Converts a multi-add cart response into a CartLookup. The first cart is mapped, and each goods
 * item picks up isAuto and actions from its matching entry in that cart.
 */
package com.torletor.platform.cart.android.mappers

import com.torletor.platform.cart.android.dto.CartItemMultiAddResponseDto
import com.torletor.platform.cart.android.dto.cart.toDomain
import com.torletor.platform.cart.entity.CartLookup
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods.entity.GoodsAction

internal fun CartItemMultiAddResponseDto.toDomain(goodsMapper: GoodsMapper): CartLookup {

    val mapGoodsData = cartList
        ?.firstOrNull()
        ?.cartListGoods
        ?.associateBy {
            // Keys drop leading zeros, so "00123" is stored as "123". With duplicate keys, the
            // last entry wins.
            it.goodsItemId.trimStart('0')
        } ?: emptyMap()

    return CartLookup(
        cart = cartList?.firstOrNull()?.toDomain(),
        goods = GoodsMapper.toDomainWithNulls(goodsItemList)?.map { item ->
            val goodsData = mapGoodsData[item.id]

            // Items with no matching cart entry pass through unchanged. Actions that fromServer
            // maps to null are dropped.
            if (goodsData == null) item
            else {
                item.copy(
                    isAuto = goodsData.isAuto ?: false,
                    actions = (goodsData.actions ?: emptyList())
                        .mapNotNull(GoodsAction.Companion::fromServer)
                )
            }
        } ?: emptyList(),
        goodsRecommendationList = GoodsMapper.toDomainWithNulls(goodsRecommendationList) ?: emptyList(),
        cartShowcase = GoodsMapper.toDomainWithNulls(goodsCarouselList) ?: emptyList()
    )
}
