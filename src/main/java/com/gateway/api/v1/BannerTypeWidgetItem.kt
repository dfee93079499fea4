/*
 * kotlinx.serialization model of one banner item; ImageWithPlatformFull must also be serializable
 * for its images list to encode.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class BannerTypeWidgetItem(
    val relationId: Long,
    val name: String,
    val link: String,
    val images: List<ImageWithPlatformFull>,
    val sort: Int,
    val markingToken: String,
    val markingAdvertiser: String
)
