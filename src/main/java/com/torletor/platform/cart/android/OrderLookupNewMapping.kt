package com.torletor.platform.cart.android

import com.torletor.platform.cart.android.dto.mappers.toDomain

import org.openapitools.client.models.OrderLookupResponse

/**
 * Same conversion as mapOrderLookupResponse.
 */
internal fun mapOrderLookupResponseNew(response: OrderLookupResponse) = response.toDomain()
