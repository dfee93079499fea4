/*
 * Holds an empty client class and a shared JSON setup that skips unknown fields and leaves out
 * nulls.
 */
package com.torletor.kmp.coupon.service.data

import kotlinx.serialization.json.Json

internal class CouponHttpClient {
}

internal val GATEWAY_JSON = Json {
    ignoreUnknownKeys = true
    explicitNulls = false
}
