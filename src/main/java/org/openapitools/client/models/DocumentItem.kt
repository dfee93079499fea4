/*
 * Serializable record of one document entry; every field is a required, non-null string.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class DocumentItem (
    val position: String,
    val name: String,
    val description: String,
    val url: String
)
