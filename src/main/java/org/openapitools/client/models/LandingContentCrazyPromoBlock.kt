/*
 * Serializable promo block data; url and discountCondition may be missing from the input and then
 * default to null.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class LandingContentCrazyPromoBlock (

    val title: String,

    val imageUrl: String,

    val discount: String,

    val actionDate: String,

    val url: String? = null,

    val discountCondition: String? = null

)
