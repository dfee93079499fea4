/*
 * Reads the stock subscription response but keeps only the "Head" header. Body is @Transient, so
 * serialization skips it and it stays null.
 */
package com.torletor.platform.goods.android.entity

import com.torletor.platform.netclient.wrapper.RestHeaderDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
internal data class GoodsStockSubscribeResponseDto(
    @SerialName("Head") val head: RestHeaderDto,
    @Transient val body: Any? = null
)
