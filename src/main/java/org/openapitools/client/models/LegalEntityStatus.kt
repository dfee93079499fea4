package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Статусы юр лица
 */
@Serializable
enum class LegalEntityStatus(val value: String) {

    /**
     * The SerialName and value must stay identical so that toString returns the same string
     * written to JSON.
     */
    @SerialName(value = "create")
    CREATE("create"),

    @SerialName(value = "active")
    ACTIVE("active"),

    @SerialName(value = "block")
    BLOCK("block"),

    @SerialName(value = "liquidated")
    LIQUIDATED("liquidated");

    /**
     * Override [toString()] to return the [value] instead of the enum variable name.
     */
    override fun toString(): String = value
}
