/*
 * Pairs a code with its text; kotlinx.serialization maps them to the required JSON keys "Code" and
 * "Text".
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class Status (

    @SerialName(value = "Code")
    val code: String,

    @SerialName(value = "Text")
    val text: String

)
