/*
 * Holds a widget's relation and collection ids, name, title and showOnlyPromoGoods flag for
 * kotlinx serialization.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * No field has a default value, so decoding needs all five fields to be present.
 */
@Serializable

data class RecommendationFeedWidget (

    val relationId: kotlin.Long,

    val collectionId: kotlin.Long,

    val name: kotlin.String,

    val title: kotlin.String,

    val showOnlyPromoGoods: kotlin.Boolean

)
