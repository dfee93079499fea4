/*
 * Maps the body of a cart item response DTO to domain objects with goodsMapper rather than
 * goodsAgwMapper.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.android.dto.CartItemResponseDto
import com.torletor.platform.cart.android.itemmapper.toDomain

internal suspend fun CartRepositoryImpl.mapModifyItemResponse(dto: CartItemResponseDto) =
    dto.body.toDomain(goodsMapper)
