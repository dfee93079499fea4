/*
 * Serializes a modify request DTO to a JSON string and sends it, together with the health info,
 * through the core network interface.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.android.dto.CartItemModifyRequestDto
import com.torletor.platform.health.HealthInfo
import kotlinx.serialization.json.Json

/**
 * The explicit serializer fixes the JSON shape; despite its name, addRequest carries the modify
 * payload.
 */
internal suspend fun CartRepositoryImpl.sendModifyItem(
    healthInfo: HealthInfo,
    addRequest: CartItemModifyRequestDto,
) = netInterfaceCore.modifyCartItem(
    healthInfo,
    Json.encodeToString(
        CartItemModifyRequestDto.serializer(),
        addRequest,
    ),
)
