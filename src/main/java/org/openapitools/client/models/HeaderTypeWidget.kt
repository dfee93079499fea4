/*
 * Holds a relation id, name and text as one kotlinx-serializable value class.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class HeaderTypeWidget(
    val relationId: Long,
    val name: String,
    val text: String,
)
