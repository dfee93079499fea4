package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * 
 *
 * @param content Содержимое условий
 */
@Serializable

data class GetUserHappyClubTerms200Response (

    /* Содержимое условий */
    val content: kotlin.String

)
