package com.torletor.kmp.gateway.v1

import com.torletor.kmp.gateway.client.GatewayClient
import kotlin.jvm.JvmField
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

public class ReviewsApi(
    @JvmField public val client: GatewayClient,
) {

    @Serializable
    public enum class SortTypeReviewsList(public val `value`: String) {
        @SerialName(value = "dateDesc")
        DATE_DESC("dateDesc"),
        @SerialName(value = "positive")
        POSITIVE("positive"),
        @SerialName(value = "negative")
        NEGATIVE("negative"),
    }
}
