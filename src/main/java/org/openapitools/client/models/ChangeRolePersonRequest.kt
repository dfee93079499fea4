package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 
 * @param passportId серия и номер паспорта
 */
@Serializable

data class ChangeRolePersonRequest (

    /* серия и номер паспорта */
    @SerialName(value = "passportId")
    val passportId: kotlin.String

)
