package com.torletor.platform.netclient.wrapper

import kotlinx.serialization.Serializable

/**
 * Holds only code, defaulting to null, so an empty object still decodes.
 */
@Serializable
internal class JrpcNestedErrDto(
    val code: Int? = null
)
