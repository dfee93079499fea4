/*
 * Holds conditions decoded from either the "conditions" or "Conditions" JSON key.
 */
package com.torletor.platform.netclient.wrapper

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
data class DataDto(
    @JsonNames("Conditions")
    val conditions: String?
)
