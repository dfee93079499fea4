package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @param isAvailable Реферальная программа существует
 * @param referralProgram Реферальная программа, если есть
 * @param referralType Тип пользователя
 */
@Serializable

data class ReferralDescriptionResponse (

    /* Реферальная программа существует */
    @SerialName(value = "isAvailable")
    val isAvailable: kotlin.Boolean,

    @SerialName(value = "referralProgram")
    val referralProgram: ReferralProgram?,

    /* Тип пользователя */
    @SerialName(value = "referralType")
    val referralType: kotlin.String

)
