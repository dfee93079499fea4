/*
 * Converts the DTO body into a domain CartItemResponse and merges per-item cart data into the
 * goods. The goods get their isAuto and actions values from the first cart's goods entries,
 * matched by id.
 */
package com.torletor.platform.cart.android.itemmapper

import com.torletor.platform.cart.android.dto.CartItemResponseDto
import com.torletor.platform.cart.android.dto.cart.toDomain
import com.torletor.platform.cart.entity.CartItemResponse
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods.entity.GoodsAction

fun CartItemResponseDto.CartItemBodyResponseDto.toDomain(goodsMapper: GoodsMapper): CartItemResponse {
    // The goods merge prefers cartLookup over carts. The carts output below reads only carts.
    val cartsDto = cartLookup ?: carts ?: emptyList()
    // Cart goods keyed by item id without leading zeros, to match the goods ids
    val cartGoodsMap = cartsDto.firstOrNull()?.cartListGoods?.associateBy { cartList ->
        cartList.goodsItemId.trimStart('0')
    } ?: emptyMap()
    // Goods without a matching cart entry pass through unchanged. Only the cart side is trimmed,
    // so goodsItemId "00123" matches goods id "123" but not "0123".
    val goods = GoodsMapper.toDomainWithNulls(this.goods)?.map { goods ->
        goods.id.let { id ->
            val cartList = cartGoodsMap[id]
            cartList?.let {
                goods.copy(
                    isAuto = it.isAuto ?: false,
                    actions = (it.actions ?: emptyList<String>()).mapNotNull { action -> GoodsAction.fromServer(action) },
                )
            } ?: goods
        }
    } ?: emptyList()
    return CartItemResponse(
        carts = carts?.map { it.toDomain() } ?: emptyList(),
        cartItems = cartItems?.map { it.toDomain() } ?: emptyList(),
        goods = goods,
        forgottenGoodsList = GoodsMapper.toDomainWithNulls(forgottenGoodsList) ?: emptyList(),
        recommendedGoodsList = GoodsMapper.toDomainWithNulls(recommendedGoodsList),
        goodsCarouselList = GoodsMapper.toDomainWithNulls(goodsCarouselList),
    )
}
