/*
 * Holds a Long relationId and a name, serialized under their Kotlin property names.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class SearchLineTypeWidget (
    val relationId: Long,

    val name: String
)
