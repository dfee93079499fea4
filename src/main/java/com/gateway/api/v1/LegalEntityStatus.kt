package com.gateway.api.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Values: CREATE,ACTIVE,BLOCK,LIQUIDATED
 */

@Serializable

enum class LegalEntityStatus(val value: kotlin.String) {

    /**
     * Wire values are lowercase and matched exactly; any other spelling fails to decode.
     */
    @SerialName(value = "create") CREATE("create"),

    @SerialName(value = "active") ACTIVE("active"),

    @SerialName(value = "block") BLOCK("block"),

    @SerialName(value = "liquidated") LIQUIDATED("liquidated");

    /**
     * Returns the serialized value instead of the constant name.
     */
    override fun toString(): kotlin.String = value

}
