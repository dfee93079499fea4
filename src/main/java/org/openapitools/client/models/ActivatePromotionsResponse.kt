/*
 * Wraps a required list of PromotionActivationResult values as a kotlinx-serializable model.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class ActivatePromotionsResponse (

    val results: List<PromotionActivationResult>

)
