/*
 * Wraps a required list of PromotionActivation values as a kotlinx-serializable model.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class ActivatePromotionsRequest (

    val personalPromoStatuses: List<PromotionActivation>

)
