/*
 * Declares a serializable widget model holding a relation id, a name and its rows.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class BannerSetTypeWidget (
	val relationId: Long,
	val name: String,
	val rows: List<BannerSetTypeWidgetRow>
)
