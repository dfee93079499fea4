/*
 * Server error body that failure() tries to decode.
 */
package com.torletor.kmp.auth.methodselection.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Code and message have no defaults, so a body lacking either fails to decode and takes the
 * fallback path.
 */
@Serializable
@SerialName("com.torletor.platform.netclient.wrapper.ApiErrorModelDto")
internal class SocialError(
    val code: String,
    val message: String,
    val description: String?,
    val nextTryAllowedAt: String?,
    @SerialName("class") val errorClass: String?,
    val data: SocialErrorData? = null,
    val className: String?,
)
