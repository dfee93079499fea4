/*
 * Holds a single string key as a request body that kotlinx.serialization can encode and decode.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

@Serializable
public data class RepeatOrderRequest(val key: String)
