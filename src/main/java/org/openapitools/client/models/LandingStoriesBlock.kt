/*
 * Serializable landing stories block that carries only a required string id.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class LandingStoriesBlock (

    val id: kotlin.String

)
