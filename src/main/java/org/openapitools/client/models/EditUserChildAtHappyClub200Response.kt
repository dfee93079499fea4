/*
 * Wraps an optional list of children, which defaults to null when the field is absent.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class EditUserChildAtHappyClub200Response (

    val children: kotlin.collections.List<ClubsHappyChildren>? = null

)
