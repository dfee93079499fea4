/*
 * Serializable carousel entry whose comboGoods holds Long ids; relationId may be missing when
 * decoded and then becomes null.
 */
package com.gateway.api.v1

import kotlinx.serialization.Serializable

@Serializable
data class ComboCarouselTypeWidgetItem(
    val id: Long,
    val title: String,
    val description: String,
    val image: String,
    val comboGoods: List<Long>,
    val relationId: Long? = null
)
