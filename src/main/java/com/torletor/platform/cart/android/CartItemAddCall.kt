/*
 * Sends one add-to-cart request, with the repository, health info and request body fixed when the
 * object is built.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.android.dto.CartItemAddRequestDto
import com.torletor.platform.health.HealthInfo
import kotlinx.serialization.json.Json

internal class CartItemAddCall(
    private val repository: CartRepositoryImpl,
    private val healthInfo: HealthInfo,
    private val addRequest: CartItemAddRequestDto
) {

    /**
     * Each call encodes the request to a JSON string and returns whatever addCartItem returns.
     */
    suspend operator fun invoke() =
        repository.netInterfaceCore.addCartItem(
            healthInfo,
            Json.encodeToString(CartItemAddRequestDto.serializer(), addRequest)
        )

}
