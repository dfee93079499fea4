/*
 * Turns a JSON rejection object into a MonolithFault, or returns null when the object carries no
 * rejection. The result is built only from message, description, a numeric code, and the msg field
 * under data; class and data.conditions are passed in but not kept.
 */
package com.torletor.kmp.monolith

import com.torletor.kmp.network.child
import com.torletor.kmp.network.nonEmpty
import com.torletor.kmp.network.string
import kotlinx.serialization.json.JsonObject

/**
 * Reads a rejection from [json]; returns `null` when none of `message`, `description` or a numeric
 * `code` is present.
 */
public fun readFault(json: JsonObject): MonolithFault? {
    val message = json.nonEmpty("message")
    val description = json.nonEmpty("description")
    val codeText = json.nonEmpty("code")
    // A code that is not an integer counts as absent, so {"code":"abc"} with no message or
    // description returns null.
    val numericCode = codeText?.toIntOrNull()
    if (numericCode == null && message == null && description == null) return null

    val errorClassString = json.string("class")
    val dataJson = json.child("data")
    numericCode?.let { raw ->
        MonolithFaultCode.entries.firstOrNull { it.raw == raw }
    }
    errorClassString?.let { raw ->
        MonolithFaultClass.entries.firstOrNull { it.raw == raw }
    }
    val conditions = dataJson?.string("conditions")
    val msg = dataJson?.string("msg")
    dataJson?.child("err")?.let { err ->
        err.string("code")?.toIntOrNull()?.let { subCode ->
            MonolithFaultCode.entries.firstOrNull { it.raw == subCode }
            err.string("status")?.toIntOrNull()
        }
    }
    // Code falls back to 0 when it is missing or not numeric, so {"description":"x"} yields code 0
    // with details "x".
    return MonolithFault(
        code = numericCode ?: 0,
        message = message,
        details = description,
        errorClass = errorClassString,
        conditions = conditions,
        msg = msg,
    )
}
