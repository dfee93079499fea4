/*
 * Serializes a delete request DTO to a JSON string and sends it, together with the health info,
 * through the core network interface.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.android.dto.CartItemDeleteRequestDto
import com.torletor.platform.health.HealthInfo
import kotlinx.serialization.json.Json

/**
 * The explicit serializer fixes the JSON shape; despite its name, addRequest carries the delete
 * payload.
 */
internal suspend fun CartRepositoryImpl.sendDeleteItem(
    healthInfo: HealthInfo,
    addRequest: CartItemDeleteRequestDto,
) = netInterfaceCore.deleteCartItem(
    healthInfo,
    Json.encodeToString(
        CartItemDeleteRequestDto.serializer(),
        addRequest,
    ),
)
