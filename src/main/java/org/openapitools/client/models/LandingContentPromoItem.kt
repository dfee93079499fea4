/*
 * Serializable promo item data; only showDates and link may be omitted from the input, defaulting
 * to null.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class LandingContentPromoItem (

    val name: String,

    val description: String,

    val image: String,

    val openInNewWindow: Boolean,

    val showDates: String? = null,

    val link: String? = null

)
