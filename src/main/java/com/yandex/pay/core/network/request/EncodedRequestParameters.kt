/*
 * Holds encoded request data: query parameters and an optional body.
 */
package com.yandex.pay.core.network.request

import okhttp3.RequestBody

internal data class EncodedRequestParameters(
    val parameters: Map<String, String> = emptyMap(),
    val body: RequestBody? = null,
)
