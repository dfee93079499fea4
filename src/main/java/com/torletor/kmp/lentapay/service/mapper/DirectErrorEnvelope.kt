/*
 * Models a JSON error body: code and message must be non-null, data defaults to null, and the JSON
 * key "class" fills errorClass.
 */
package com.torletor.kmp.lentapay.service.mapper

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class DirectErrorEnvelope(
    val code: String,
    val message: String,
    val description: String?,
    val nextTryAllowedAt: String?,
    @SerialName("class") val errorClass: String?,
    val data: DirectErrorData? = null,
    val className: String?,
)
