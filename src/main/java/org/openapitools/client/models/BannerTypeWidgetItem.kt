/*
 * Carries one banner entry that kotlinx.serialization decodes from JSON, including a list of
 * ImageWithPlatformFull images.
 */
package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property lacks a default, so decoding fails when any of these keys is missing.
 */
@Serializable
data class BannerTypeWidgetItem (

    @SerialName("relationId")
    val relationId: Long,

    @SerialName("name")
    val name: String,

    @SerialName("link")
    val link: String,

    @SerialName("images")
    val images: List<ImageWithPlatformFull>,

    @SerialName("sort")
    val sort: Int,

    @SerialName("markingToken")
    val markingToken: String,

    @SerialName("markingAdvertiser")
    val markingAdvertiser: String,
)
