/*
 * Holds one delivery time slot as a serializable value: date, time range, time zone, price, title
 * and flags, plus an optional next price with its basket total.
 */
package org.openapitools.client.models

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

/**
 * The Json instance must register a contextual BigDecimal serializer or serialization fails;
 * nullable fields default to null, so input may omit them.
 */
@Serializable


data class DeliveryIntervalItem (


    val alcoholEnabled: Boolean,


    val id: String,


    val date: String,


    val disabled: Boolean,


    val timeFrom: String,


    val timeTo: String,


    val timeZone: String,


    val price: @Contextual BigDecimal,


    val title: String,


    val nextPrice: @Contextual BigDecimal? = null,


    val basketTotalForNextPrice: @Contextual BigDecimal? = null,


    val isIncreasedDemand: Boolean? = null

)
