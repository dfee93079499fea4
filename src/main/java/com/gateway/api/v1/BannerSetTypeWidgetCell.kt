/*
 * Declares serializable cell data with id, name, link, sort value, two marking strings and images.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class BannerSetTypeWidgetCell(
	val id: Long,
	val name: String,
	val link: String,
	val sort: Int,
	val markingToken: String,
	val markingAdvertiser: String,
	val images: List<ImageWithPlatformFull>
)
