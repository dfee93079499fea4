/*
 * Helpers that format a Double's two-digit fraction and parse text to Double or zero.
 */
package lansatec.subscriptions.utils

import java.util.Locale

fun Double.getFractionalPart(): String =
    String.format(Locale.US, "%.02f", this).substringAfter(".")

fun String.toDoubleOrZero(): Double {
    return try {
        this.toDouble()
    } catch (e: NumberFormatException) {
        0.0
    }
}
