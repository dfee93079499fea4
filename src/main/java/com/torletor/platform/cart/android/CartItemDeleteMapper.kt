/*
 * Turns a cart item response into domain form using its body and the repository's goods mapper.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.android.dto.CartItemResponseDto
import com.torletor.platform.cart.android.itemmapper.toDomain

internal class CartItemDeleteMapper(
    private val repository: CartRepositoryImpl,
) {
    operator fun invoke(dto: CartItemResponseDto) = dto.body.toDomain(repository.goodsMapper)
}
