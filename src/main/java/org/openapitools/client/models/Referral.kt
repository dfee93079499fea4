package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * Данные по рефералу пользователя
 */

@Serializable

data class Referral (

    val campaignId: kotlin.String? = null,

    val externalId: kotlin.String? = null

)
