/*
 * Holds a serializable longitude and latitude pair; both are required, non-null doubles with no
 * defaults.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class StoreCoordinates (
    val longitude: Double,
    val latitude: Double
)
