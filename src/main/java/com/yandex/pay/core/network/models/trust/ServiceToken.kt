/*
 * Serializable data class wrapping a String, encoded as an object with a value field.
 */
package com.yandex.pay.core.network.models.trust

import kotlinx.serialization.Serializable

@Serializable
internal data class ServiceToken(
    val value: String,
)
