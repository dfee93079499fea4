/*
 * Serializable status pair whose fields use the serial names Code and Text.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Status(

    @SerialName("Code")
    val code: String,
    @SerialName("Text")
    val text: String,
)
