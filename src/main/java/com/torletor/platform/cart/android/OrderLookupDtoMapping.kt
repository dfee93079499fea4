/*
 * Converts the legacy lookup response DTO into the domain OrderLookup.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.android.dto.OrderLookupResponseDto
import com.torletor.platform.cart.android.dto.order.OrderDto
import com.torletor.platform.cart.android.dto.order.toDomain
import com.torletor.platform.cart.entity.order.OrderLookup
import com.torletor.platform.goods.android.GoodsMapper

internal fun mapOrderLookupResponseDto(dto: OrderLookupResponseDto): OrderLookup =
	OrderLookup(
		goodsItemList = GoodsMapper.toDomainWithNulls(dto.body.goods),
		orderList = dto.body.orderList.map(OrderDto::toDomain),
	)
