/*
 * Serializable result of auth-code verification; jwt may be left out of the input and then
 * defaults to null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class VerifyAuthCodeResponse(
    val token: String,
    val isNewUser: Boolean,
    val passportId: String,
    val isB2B: Boolean,
    val jwt: AuthCodeJwt? = null,
)
