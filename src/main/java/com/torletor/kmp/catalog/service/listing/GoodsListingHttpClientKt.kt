@file:JvmName("GoodsListingHttpClientKt")

package com.torletor.kmp.catalog.service.listing

import com.torletor.kmp.network.NetworkFailureReason
import kotlinx.serialization.json.Json

/**
 * Lenient JSON for the gateway client: unknown keys are ignored and nulls are not
 * written explicitly.
 */
internal val GOODS_LISTING_GATEWAY_JSON = Json {
    // New server fields then never turn a response into Undecodable.
    ignoreUnknownKeys = true
    // Null request fields are left out of the body, and missing nullable fields decode as null.
    explicitNulls = false
}

/**
 * Maps the gateway transport's [NetworkFailureReason] onto the listing error contract.
 */
internal fun NetworkFailureReason.toListingError(): GoodsListingError = when (this) {
    NetworkFailureReason.TIMEOUT -> GoodsListingError.TIMEOUT
    NetworkFailureReason.NO_CONNECTION -> GoodsListingError.NO_CONNECTION
    NetworkFailureReason.CANCELLED,
    NetworkFailureReason.UNKNOWN -> GoodsListingError.UNKNOWN
}
