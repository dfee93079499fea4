/*
 * Formats analytics values as Bundle strings, rounding numbers to two decimals and mapping enums
 * to serial names, and fills default receiving-method and buyer-id parameters.
 */
package com.torletor.platform.analytics

import android.os.Bundle
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.serialization.SerialName

/**
 * Null values are skipped; every other value is stored as a string.
 */
internal fun Bundle.put(key: String, params: Any?) {
    params?.let {
        val value = when (it) {
            is Double -> roundOffDecimal(it)
            is String -> roundOffDecimal(it)
            is Enum<*> -> it.toAnalyticsString()
            else -> it
        }
        putString(key, value.toString())
    }
}

/**
 * A numeric string is rounded to two places unless that gives .00: "3.14159" becomes "3.14", while
 * "5" gives "5.00" and so returns "5". A non-number is returned unchanged.
 */
internal fun roundOffDecimal(value: String, roundingMode: RoundingMode = RoundingMode.HALF_UP): String {
    value.toBigDecimalOrNull()?.let {
        it.setScale(2, roundingMode).toString().takeIf { roundedString ->
            !roundedString.takeLast(3).equals(".00")
        }?.let { roundedString ->
            return roundedString
        }
    }
    return value
}

internal fun roundOffDecimal(value: Double, roundingMode: RoundingMode = RoundingMode.HALF_UP): Double =
    try {
        // Parsing the Double's string form avoids its binary expansion; NaN or Infinity throw here
        // and are returned as is.
        BigDecimal(value.toString()).setScale(2, roundingMode).toDouble()
    } catch (exception: NumberFormatException) {
        value // оставляем оригинальное значение в случае ошибки
    }

internal fun Enum<*>.toAnalyticsString(): String =
    try {
        // Uses the constant's SerialName value when present, and otherwise its name.
        javaClass.getField(name)
            .getAnnotation(SerialName::class.java)
            ?.value
            ?: name
    } catch (exception: Exception) {
        name
    }

internal fun putDefaultReceivingMethodIfAbsent(
    defaultReceivingMethod: String,
    params: HashMap<String, Any?>
) {
    val hasReceivingMethod = params.containsKey("receiving_method") &&
            params["receiving_method"] != null

    if (!hasReceivingMethod) {
        params["receiving_method"] = defaultReceivingMethod
    }
}

internal fun putDefaultBuyerIdIfAbsent(
    buyerId: String?,
    params: HashMap<String, Any?>
) {
    // A non-String or blank value counts as absent; a blank default is never written.
    val hasBuyerId = (params["buyer_id"] as? String)?.isNotBlank() == true

    if (!hasBuyerId && !buyerId.isNullOrBlank()) {
        params["buyer_id"] = buyerId
    }
}
