/*
 * Optional detail inside an error body; its conditions field can also be read from the capitalised
 * key "Conditions".
 */
package com.torletor.kmp.lentapay.service.mapper

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@Serializable
internal data class DirectErrorData(
    @JsonNames("Conditions")
    val conditions: String?,
)
