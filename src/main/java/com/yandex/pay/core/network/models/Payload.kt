/*
 * Serializable wrapper pairing data of type T with a code and status.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.Serializable

@Serializable
internal data class Payload<T>(
    val data: T,
    val code: Int,
    val status: String,
)
