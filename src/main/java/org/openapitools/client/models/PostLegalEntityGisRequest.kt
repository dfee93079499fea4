/*
 * Request body carrying two nullable flags, egais and mercury; having no default values, both must
 * be passed explicitly on construction.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PostLegalEntityGisRequest (

    @SerialName(value = "egais")
    val egais: kotlin.Boolean?,

    @SerialName(value = "mercury")
    val mercury: kotlin.Boolean?

)
