/*
 * Models the head of a decoded response: a nullable status, with session token and groups
 * defaulting to null.
 */
package com.torletor.platform.netclient.interceptors

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Head(
    @SerialName("Status")
    val status: String?,
    @SerialName("SessionToken")
    val sessionToken: String? = null,
    @SerialName("SessionGroups")
    val sessionGroups: List<String>? = null
)
