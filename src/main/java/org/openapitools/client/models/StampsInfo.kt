package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * スタンプ所持情報
 *
 * @param points スタンプ保有数
 * @param dailyLimit 1日の付与上限
 * @param totalLimit 総保持上限
 * @param expiredDate 有効期限。nullの場合はない
 */
@Serializable

data class StampsInfo (

    @SerialName(value = "points")
    val points: Int,

    @SerialName(value = "dailyLimit")
    val dailyLimit: Int,

    @SerialName(value = "totalLimit")
    val totalLimit: Int,

    @SerialName(value = "expiredDate")
    val expiredDate: kotlin.String? = null

)
