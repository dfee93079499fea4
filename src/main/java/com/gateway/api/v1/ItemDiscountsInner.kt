/*
 * Serializable pair of optional strings for one discount entry; any field missing from the input
 * becomes null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class ItemDiscountsInner (

    val discount: String? = null,

    val amount: String? = null

)
