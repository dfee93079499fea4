/*
 * Holds a promotion id and a success flag, serializable with kotlinx.serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class PromotionActivationResult (

    val promoId: kotlin.String,

    val `success`: kotlin.Boolean

)
