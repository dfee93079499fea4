/*
 * Serializable response with two required SbpBank lists, top and all.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class PaymentsSbpBanksResponse(

    val top: List<SbpBank>,
    val all: List<SbpBank>
)
