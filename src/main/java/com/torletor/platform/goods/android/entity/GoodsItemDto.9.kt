package com.torletor.platform.goods.android.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing tooltip decodes as null.
 */
@Serializable
data class GoodsItemDto(
    val tooltip: TooltipDto? = null,
) {

    /**
     * JSON key is capitalized "Description" and must be present.
     */
    @Serializable
    data class TooltipDto(
        @SerialName("Description")
        val description: String,
    )
}
