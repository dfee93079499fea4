package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Id раздела.
 *
 * Values: ALL,ACTIONS,PROMOCODES,ORDERS
 */
@Serializable
enum class PrivateMessagesSection(val value: kotlin.String) {

    @SerialName(value = "all") ALL("all"),
    @SerialName(value = "actions") ACTIONS("actions"),
    @SerialName(value = "promocodes") PROMOCODES("promocodes"),
    @SerialName(value = "orders") ORDERS("orders");

    /**
     * Returns the raw value instead of the enum constant name.
     */
    override fun toString(): kotlin.String = value

}
