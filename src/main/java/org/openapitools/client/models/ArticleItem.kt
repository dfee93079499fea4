/*
 * Holds one article record, mapped by kotlinx.serialization to JSON keys matching each property
 * name.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * No property is nullable or has a default, so decoding fails when any key is missing or null.
 */
@Serializable

data class ArticleItem (

    @SerialName(value = "id") val id: kotlin.Int,

    @SerialName(value = "parentId") val parentId: kotlin.Int,

    @SerialName(value = "title") val title: kotlin.String,

    @SerialName(value = "url") val url: kotlin.String,

    @SerialName(value = "body") val body: kotlin.String

)
