/*
 * Serializable enum of four message sections, each encoded as its own lowercase string.
 */
package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class PrivateMessagesSection(val value: String) {
    @SerialName(value = "all") ALL("all"),
    @SerialName(value = "actions") ACTIONS("actions"),
    @SerialName(value = "promocodes") PROMOCODES("promocodes"),
    @SerialName(value = "orders") ORDERS("orders");

    /**
     * Text conversion returns the same lowercase string used in serialization, so ORDERS prints as
     * orders.
     */
    override fun toString(): String = value
}
