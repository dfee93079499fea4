package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Модель для запроса создания животного
 * @param type Тип животного
 * @param name Кличка животного
 * @param birthDate Дата рождения животного
 * @param gender Пол животного
 * @param breed Порода животного
 * @param additionalProperties Дополнительные важные особенности животного
 * @param avatar Аватарка животного
 */

@Serializable

data class AddPetRequest (

    val type: kotlin.String,

    val name: kotlin.String,

    val birthDate: kotlin.String? = null,

    val gender: AddPetRequest.Gender? = null,

    val breed: kotlin.String? = null,

    val additionalProperties: kotlin.collections.List<kotlin.String>? = null,

    val avatar: kotlin.String? = null

) {

    /**
    * Пол животного
    *
    * Values: MALE,FEMALE
    */

        @Serializable
    enum class Gender (val value: kotlin.String) {

        @SerialName(value = "MALE")
        MALE("MALE"),

        @SerialName(value = "FEMALE")
        FEMALE("FEMALE");
    }
}
