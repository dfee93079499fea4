package com.torletor.platform.netclient.calladapter

import kotlinx.serialization.Serializable

@Serializable
data class JrpcHttpErrorEnvelope(
    val error: JrpcHttpError? = null,
)
