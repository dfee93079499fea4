/*
 * Serializable pair of an optional icon and title; missing fields decode as null.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class ZooClubBenefit (

    val icon: String? = null,

    val title: String? = null

)
