/*
 * Serializable request body with two required, non-null strings: successUrl and failUrl.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class PaymentsBindingTaldavelRequest(

    val successUrl: String,
    val failUrl: String
)
