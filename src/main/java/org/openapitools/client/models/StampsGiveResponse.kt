package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * スタンプ付与のレスポンスデータ
 *
 * @param dailyLimit 1日の付与上限
 */
@Serializable

data class StampsGiveResponse (

    @SerialName(value = "dailyLimit")
    val dailyLimit: Int
)
