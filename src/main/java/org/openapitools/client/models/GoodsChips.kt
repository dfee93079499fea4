/*
 * Serializable model of three required text fields: price, chips and percent, kept as strings.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class GoodsChips (

    val price: String,

    val chips: String,

    val percent: String

)
