package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * @param text Текст инструкции
 * @param images изображения по шагам
 */
@Serializable

data class GetPickupOrderDeskResponse (

    val text: kotlin.String? = null,

    val images: kotlin.collections.List<kotlin.String>? = null

)
