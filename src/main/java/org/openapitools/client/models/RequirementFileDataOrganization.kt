package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Организация
 *
 * @param inn ИНН организации
 * @param kpp КПП организации
 */

@Serializable
data class RequirementFileDataOrganization (

    /* ИНН организации */
    @SerialName(value = "inn")
    val inn: kotlin.String,

    /* КПП организации */
    @SerialName(value = "kpp")
    val kpp: kotlin.String

)
