package com.torletor.platform.cart.android

import com.torletor.platform.cart.android.dto.mappers.toDomain
import org.openapitools.client.models.GetDeliveryIntervalResponse

internal fun deliveryIntervalResult(response: GetDeliveryIntervalResponse) = response.toDomain()
