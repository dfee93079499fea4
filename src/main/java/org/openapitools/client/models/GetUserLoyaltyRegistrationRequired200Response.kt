package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * 
 *
 * @param required Требуется ли регистрация в программе лояльности
 */
@Serializable

data class GetUserLoyaltyRegistrationRequired200Response (

    /* Требуется ли регистрация в программе лояльности */
    val required: kotlin.Boolean

)
