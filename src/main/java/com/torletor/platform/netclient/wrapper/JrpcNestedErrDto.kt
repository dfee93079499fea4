/*
 * Innermost error object inside JSON-RPC error data, holding only an optional code.
 */
package com.torletor.platform.netclient.wrapper

import kotlinx.serialization.Serializable

@Serializable
class JrpcNestedErrDto(
    val code: Int? = null
)
