/*
 * Holds a serializable key-value pair with an optional subKey that defaults to null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class LandingFormConstructorKeyValueBlock(
    val key: String,
    val value: String,
    val subKey: String? = null
)
