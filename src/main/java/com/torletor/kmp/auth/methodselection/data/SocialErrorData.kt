/*
 * Nested data object of a server error body.
 */
package com.torletor.kmp.auth.methodselection.data

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * JsonNames lets decoding also accept the key Conditions for this field.
 */
@Serializable
@SerialName("com.torletor.platform.netclient.wrapper.DataDto")
internal class SocialErrorData(
    @JsonNames("Conditions") val conditions: String?,
)
