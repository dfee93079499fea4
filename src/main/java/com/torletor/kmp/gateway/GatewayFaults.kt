/*
 * Reads a JSON error object into a GatewayFault, or returns null when none of the error fields it
 * checks are present.
 */
package com.torletor.kmp.gateway

import com.torletor.kmp.network.child
import com.torletor.kmp.network.nonEmpty
import com.torletor.kmp.network.string
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject

internal fun readGatewayFault(obj: JsonObject): GatewayFault? {
    val code = obj.string("code")
    val message = obj.string("message")
    val error = obj.string("error")
    val errorDescription = obj.string("errorDescription")
    val nextTryAllowedAt = obj.string("nextTryAllowedAt")
    // Only object entries that have a code or message count. Each becomes a GatewayBaseFault with
    // no data, so only the number of entries is kept. If "errors" is missing or is not an array,
    // the list is empty.
    val errors = (obj["errors"] as? JsonArray)?.mapNotNull { element ->
        val entry = element as? JsonObject ?: return@mapNotNull null
        val errorCode = entry.string("code")
        val errorMessage = entry.string("message")
        if (errorCode != null || errorMessage != null) GatewayBaseFault() else null
    }.orEmpty()
    // Returns null only when every one of these checks finds nothing. For example, an object
    // holding only "updateUrl" gives null.
    if (code == null && error == null && errorDescription == null &&
        nextTryAllowedAt == null && message == null && errors.isEmpty()
    ) return null
    // Read but not used for the fault.
    obj.string("updateMessage")
    obj.string("updateUrl")
    // The code is an empty string when it is absent. known checks a non-empty code first, then
    // falls back to error, and stays null when no entry matches. description is read only when
    // code is present.
    return GatewayFault(
        code = code ?: "",
        known = (obj.nonEmpty("code") ?: error)?.let { raw ->
            GatewayErrorCode.entries.firstOrNull { it.raw == raw }
        },
        message = message,
        details = code?.let { obj.string("description") },
        errorDescription = errorDescription,
        nextTryAllowedAt = nextTryAllowedAt,
        conditions = obj.child("data")?.string("conditions"),
        errors = errors,
    )
}
