/*
 * Serializable request body wrapping one required handover interval.
 */
package com.gateway.api.v2.model

import kotlinx.serialization.Serializable

@Serializable

data class UpdateOrderHandoverRequest (

    val interval: HandoverInterval

)
