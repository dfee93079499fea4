/*
 * Serializable banner record whose six string fields have no defaults, so decoding fails when any
 * is missing.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable

data class GameBanner (

    val title: kotlin.String,

    val description: kotlin.String,

    val background: kotlin.String,

    val icon: kotlin.String,

    val color: kotlin.String,

    val url: kotlin.String

)
