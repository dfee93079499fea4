/*
 * Converts a cart item response into the domain model by mapping only its body with the
 * repository's goods mapper.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.android.dto.CartItemResponseDto
import com.torletor.platform.cart.android.itemmapper.toDomain

internal class CartItemResponseConverter(
    private val repository: CartRepositoryImpl
) {

    suspend operator fun invoke(dto: CartItemResponseDto) =
        dto.body.toDomain(repository.goodsMapper)

}
