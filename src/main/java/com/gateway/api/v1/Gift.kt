/*
 * Models one gift record exchanged as JSON through kotlinx.serialization, mapping snake_case keys
 * onto properties and restricting its kind to three enum constants.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * The last four properties default to null, so JSON that omits them still decodes; every other
 * field must be present.
 */
@Serializable
data class Gift @OptIn(ExperimentalTime::class) constructor(
    val id: Long,
    val title: String,
    @SerialName("customer_group")
    val customerGroup: Long,
    val type: Type,
    @SerialName("is_completed")
    val isCompleted: Boolean,
    val reward: String,
    @SerialName("show_as_promocode")
    val showAsPromocode: Boolean,
    @SerialName("show_as_barcode")
    val showAsBarcode: Boolean,
    @SerialName("is_redeemed")
    val isRedeemed: Boolean,
    @SerialName("image_url")
    val imageUrl: String? = null,
    val value: String? = null,
    @SerialName("start_date")
    val startDate: Instant? = null,
    @SerialName("end_date")
    val endDate: Instant? = null,
) {
    @Serializable
    enum class Type(val value: String) {
        @SerialName("bonus")
        BONUS("bonus"),

        @SerialName("coupon_p")
        COUPON_P("coupon_p"),

        @SerialName("coupon_r")
        COUPON_R("coupon_r"),
    }
}
