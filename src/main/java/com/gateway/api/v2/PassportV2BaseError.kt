/*
 * Holds an error payload with a required code and message plus optional details.
 */
package com.gateway.api.v2

import kotlinx.serialization.Serializable

/**
 * Input that lacks errors or description decodes them as null, through their defaults.
 */
@Serializable
data class PassportV2BaseError(
    /** Код */
    val code: String,
    /** Сообщение */
    val message: String,
    /** Ошибки */
    val errors: List<String>? = null,
    /** Описание */
    val description: String? = null
)
