/*
 * Holds four optional Boolean flags for kotlinx serialization; each flag missing from the input
 * decodes as null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class Pro(
    val vetOwnNeeds: Boolean? = null,

    val markOwnNeeds: Boolean? = null,

    val hasVetGoods: Boolean? = null,

    val hasMarkGoods: Boolean? = null,
)
