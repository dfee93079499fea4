/*
 * Serializes the legacy lookup request to a JSON string with the default kotlinx Json instance,
 * then passes it with the health info to orderLookup.
 */
package com.torletor.platform.cart.android

import com.torletor.platform.cart.android.dto.OrderLookupRequestDto
import com.torletor.platform.health.HealthInfo

import kotlinx.serialization.json.Json

internal suspend fun postOrderLookup(
	netInterface: CoreCartNetInterface,
	healthInfo: HealthInfo,
	request: OrderLookupRequestDto,
) = netInterface.orderLookup(healthInfo, Json.encodeToString(OrderLookupRequestDto.serializer(), request))
