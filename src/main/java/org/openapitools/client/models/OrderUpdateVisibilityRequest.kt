/*
 * Serializable pair of an id string and a hidden boolean flag.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class OrderUpdateVisibilityRequest (
    val id: String,
    val hidden: Boolean
)
