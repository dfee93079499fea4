package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Request model carrying the children to confirm.
 */
@Serializable

data class ConfirmUserChildrenAtHappyClubRequest (

    @SerialName(value = "children") val children: kotlin.collections.List<ClubsHappyChildren>? = null

)
