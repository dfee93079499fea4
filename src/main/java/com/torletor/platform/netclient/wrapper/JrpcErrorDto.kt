/*
 * JSON-RPC error body; decoding requires message, and every other field defaults to null.
 */
package com.torletor.platform.netclient.wrapper

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key class fills className.
 */
@Serializable
class JrpcErrorDto(
    val code: Int? = null,
    val description: String? = null,
    val message: String,
    @SerialName("class")
    val className: String? = null,
    val data: JrpcErrorDataDto? = null
)
