/*
 * Maps a serialized response whose "Head" key holds a header and whose "Body" key holds a list of
 * goods categories.
 */
package com.torletor.platform.listing.android.data.dto

import com.torletor.platform.goods.android.entity.GoodsCategoryDto
import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class GoodsCategorySearchResponseDto(
    @SerialName("Head") val head: RestHeaderDto,
    @SerialName("Body") val body: BodyDto
) {
    /**
     * Decoding fails when "GoodsCategoryList" is absent, because the property has no default
     * value.
     */
    @Serializable
    data class BodyDto(
        @SerialName("GoodsCategoryList") val goodsCategoryList: List<GoodsCategoryDto>
    )
}
