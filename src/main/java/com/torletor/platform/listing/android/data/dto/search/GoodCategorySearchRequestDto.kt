/*
 * Serializes a category search request into an object with a "Head" holding a RestHeaderDto and a
 * "Body" holding a single string field, "Deep".
 */
package com.torletor.platform.listing.android.data.dto.search

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class GoodCategorySearchRequestDto(
    @SerialName("Head") val head: RestHeaderDto,
    @SerialName("Body") val body: BodyDto
) {

    @Serializable
    data class BodyDto(
        @SerialName("Deep") val deep: String
    )
}
