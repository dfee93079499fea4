/*
 * Serializable widget model grouping cell rows under one relation id and name.
 */
package org.openapitools.client.models

import kotlinx.serialization.Serializable

@Serializable
data class BannerSetTypeWidget (
    val relationId : Long,
    val name : String,
    val rows : List<BannerSetTypeWidgetRow>
)
