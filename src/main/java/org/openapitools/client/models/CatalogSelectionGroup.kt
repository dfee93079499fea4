/*
 * Serializable model holding an integer id, a name string and an integer position.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class CatalogSelectionGroup(
    val id: Int,
    val name: String,
    val position: Int
)
