package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * 
 *
 * @param legalEntityId Идентификатор организации в ABP
 * @param phone Телефон пользователя
 */

@Serializable

data class CreatePersonRequest (

    /* Идентификатор организации в ABP */
    val legalEntityId: kotlin.String? = null,

    /* Телефон пользователя */
    val phone: kotlin.String? = null

)
