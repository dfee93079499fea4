package org.openapitools.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Store type.
 * Values: SM,HM,FA,AL,ZO,EC,UR,MM
 */

@Serializable
enum class StoreType(val value: kotlin.String) {

    /**
     * Keep each SerialName equal to its value string, since JSON uses the SerialName while
     * toString returns the value.
     */
    @SerialName(value = "SM")
    SM("SM"),

    @SerialName(value = "HM")
    HM("HM"),

    @SerialName(value = "FA")
    FA("FA"),

    @SerialName(value = "AL")
    AL("AL"),

    @SerialName(value = "ZO")
    ZO("ZO"),

    @SerialName(value = "EC")
    EC("EC"),

    @SerialName(value = "UR")
    UR("UR"),

    @SerialName(value = "MM")
    MM("MM");

    /**
    * Override [toString()] to return the actual value instead of the enum variable name.
    */
    override fun toString(): String = value

}
