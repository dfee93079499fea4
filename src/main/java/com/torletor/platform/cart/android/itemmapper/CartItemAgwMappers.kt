package com.torletor.platform.cart.android.itemmapper

import com.torletor.platform.cart.android.dto.mappers.toDomain
import com.torletor.platform.cart.entity.CartItemResponse
import com.torletor.platform.goods.android.GoodsAgwMapper
import org.openapitools.client.models.LookupResponse

/**
 * Every null list in the response becomes an empty list, so each list field built here is
 * non-null.
 */
internal fun LookupResponse.toDomain(mapper: GoodsAgwMapper): CartItemResponse = CartItemResponse(
    carts = cartList?.map { it.toDomain() } ?: emptyList(),
    cartItems = cartItemList?.map { it.toDomain() } ?: emptyList(),
    goods = mapper.toDomainWithNulls(goodsItemList).orEmpty(),
    forgottenGoodsList = mapper.toDomainWithNulls(goodsForgottenList).orEmpty(),
    recommendedGoodsList = mapper.toDomainWithNulls(goodsRecommendationList).orEmpty(),
    goodsCarouselList = mapper.toDomainWithNulls(goodsCarouselList).orEmpty(),
)
