package com.gateway.api.v1

import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Order history item
 *
 * @param [id] Order id
 * @param [storeId] Store id
 * @param [status] Order status
 * @param [createdAt] Order creation date and time
 * @param [totalPrice] Order total price
 * @param [delivery] Delivery option
 * @param [itemsTotal] Order items total count
 * @param [itemsPreview] Order items preview
 * @param [comment] Order comment
 */
@Serializable
data class UserOrderHistoryItem(
    val id: String,
    val storeId: String,
    val status: Status,
    val createdAt: Instant,
    val totalPrice: String,
    val delivery: UserOrderHistoryItemDelivery,
    val itemsTotal: Int,
    val itemsPreview: List<UserOrderHistoryItemPreview>,
    val comment: String? = null,
) {

    /**
     * Order status
     */
    @Serializable
    enum class Status(val value: String) {
        /**
         * SerialName fixes the wire string, so renaming a constant leaves the JSON unchanged; keep
         * value equal to it, since both spell the same status.
         */
        @SerialName(value = "COMPLETED")
        COMPLETED("COMPLETED"),

        @SerialName(value = "CANCELLED")
        CANCELLED("CANCELLED"),

        /**
         * A status string outside these three fails decoding of the whole item.
         */
        @SerialName(value = "DELIVERING")
        DELIVERING("DELIVERING");
    }
}
