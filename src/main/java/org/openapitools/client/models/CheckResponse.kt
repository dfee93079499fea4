/*
 * Serializable response model holding a list of Zone objects and a canDelivery flag.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class CheckResponse (
    val zones: List<Zone>,
    val canDelivery: Boolean
)
