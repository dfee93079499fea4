/*
 * Serializable payload of a required code and message, plus a description that defaults to null
 * when absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class CallAuthStart400Response (

    val code: String,

    val message: String,

    val description: String? = null

)
