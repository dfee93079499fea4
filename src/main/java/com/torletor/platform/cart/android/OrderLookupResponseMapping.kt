package com.torletor.platform.cart.android

import com.torletor.platform.cart.android.dto.mappers.toDomain

import org.openapitools.client.models.OrderLookupResponse

/**
 * Maps the gateway's generated response model to the domain type. orderLookupCall uses it only on
 * the gateway branch.
 */
internal fun mapOrderLookupResponse(response: OrderLookupResponse) = response.toDomain()
