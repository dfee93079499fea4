/*
 * Serializable model of one widget cell with link, sort, marking fields and images.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any field is missing.
 */
@Serializable
data class BannerSetTypeWidgetCell (
    val id : Long,
    val name : String,
    val link : String,
    val sort : Int,
    val markingToken : String,
    val markingAdvertiser : String,
    val images : List<ImageWithPlatformFull>
)
