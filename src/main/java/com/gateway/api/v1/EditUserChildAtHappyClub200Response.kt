/*
 * Response body with an optional children list, which is null when the field is absent.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class EditUserChildAtHappyClub200Response (

  val children: kotlin.collections.List<ClubsHappyChildren>? = null

)
