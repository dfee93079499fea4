/*
 * kotlinx.serialization model of a banner widget that nests a list of item models.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class BannerTypeWidget(
    val relationId: Long,
    val name: String,
    val denyAutoscroll: Boolean,
    val items: List<BannerTypeWidgetItem>
)
