package com.torletor.platform.netclient.calladapter

import kotlinx.serialization.Serializable

/**
 * Error body of a legacy JRPC call; the error object is optional.
 */
@Serializable
data class JrpcHttpErrorEnvelope(
    val error: JrpcHttpError? = null,
)
