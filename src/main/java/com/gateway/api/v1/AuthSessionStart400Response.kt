/*
 * Models a 400 response body for session start as a serializable list of errors.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AuthSessionStart400Response(

    @SerialName("errors") val errors: List<AuthSessionStart400ResponseErrorsInner>
)
