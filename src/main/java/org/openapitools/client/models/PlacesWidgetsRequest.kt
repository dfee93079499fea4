/*
 * Serializable request body for places widgets; placeIds is required, while categoryId and
 * searchToken default to null when not supplied.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable

data class PlacesWidgetsRequest (

    @SerialName(value = "placeIds")
    val placeIds: kotlin.collections.List<kotlin.String>,

    @SerialName(value = "categoryId")
    val categoryId: kotlin.String? = null,

    @SerialName(value = "searchToken")
    val searchToken: kotlin.String? = null

)
