/*
 * Serializable feedback with a required rating, where comments, files and the files-content flag
 * default to null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class Feedback(
    val rating: Int,
    val comments: String? = null,
    val files: Map<String, ByteArray>? = null,
    val isValidFilesContent: Boolean? = null,
)
