/*
 * Serializable record for one document entry; every field, including position, is a String.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class DocumentItem(
    val position: String,
    val name: String,
    val description: String,
    val url: String
)
