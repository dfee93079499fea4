/*
 * Wraps a shared header and a body holding two ids into one payload, serialized under the Head and
 * Body keys.
 */
package com.torletor.platform.listing.android.data.listing

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class GoodChipsRequestDto(
    @SerialName("Head") val head: RestHeaderDto,
    @SerialName("Body") val body: BodyDto
) {
    /**
     * Both ids are nullable but have no defaults, so every caller must pass each one, even if it
     * is null.
     */
    @Serializable
    data class BodyDto(
        @SerialName("ParentId") val parentId: String?,
        @SerialName("Id") val id: String?
    )
}
