/*
 * Wraps a list of segment add or delete updates as one serializable body.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class UpdateSegments (

    val segments: kotlin.collections.List<UpdateSegment>
)
