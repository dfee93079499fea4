/*
 * Deserializable data block of a JSON-RPC error; any absent field decodes as null.
 */
package com.torletor.platform.netclient.wrapper

import kotlinx.serialization.Serializable

@Serializable
class JrpcErrorDataDto(
    val msg: String? = null,
    val code: Int? = null,
    val exc: String? = null,
    val err: JrpcNestedErrDto? = null
)
