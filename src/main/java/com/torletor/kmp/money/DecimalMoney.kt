/*
 * Parses a decimal string with optional sign, fraction and exponent into Money with two minor-unit
 * digits, rounding half up on the magnitude and rejecting results beyond the Long range.
 */
package com.torletor.kmp.money

import java.util.regex.Pattern

fun moneyFromDecimal(s: String): Money {
    // A bare leading decimal point gets a zero in front, e.g. "-.5" -> "-0.5".
    val normalized = Pattern.compile("^([+-]?)\\.").matcher(s).replaceAll("$10.")
    val match = decimalPattern.matchEntire(normalized) ?: throw IllegalArgumentException("Invalid decimal")
    val negative = match.groupValues[1] == "-"
    val digits = "${match.groupValues[2]}${match.groupValues[3]}".trimStart('0')
    if (digits.isEmpty()) return Money(0)
    val exponentText = match.groupValues[4].ifEmpty { "0" }
    // An exponent too long for a Long gives zero if it is negative and throws
    // IllegalStateException otherwise.
    val exponent = exponentText.toLongOrNull() ?: if (exponentText.startsWith("-")) return Money(0) else error("Decimal exponent overflow")
    // These limits are compared before any subtraction, so extreme exponents cannot overflow the
    // Long arithmetic.
    if (exponent > 19 - (digits.length.toLong() - match.groupValues[3].length + 2)) throw IllegalArgumentException("Money overflow")
    if (exponent < -(digits.length.toLong() - match.groupValues[3].length + 2)) return Money(0)
    // This is the number of zeros to append (when positive) or digits to drop (when negative) to
    // reach cents. For example, "12.345" gives a shift of -1 and a finalLength of 4, taking
    // "1234", and the dropped '5' rounds the result to 1235.
    val exponentShift = exponent - match.groupValues[3].length + 2
    val finalLength = digits.length + exponentShift
    if (finalLength > 19) throw IllegalArgumentException("Money overflow")
    if (finalLength < 0) return Money(0)
    var minorUnits: ULong = when {
        exponentShift >= 0 -> digits + "0".repeat(exponentShift.toInt())
        finalLength > 0 -> digits.take(finalLength.toInt())
        else -> "0"
    }.toULong()
    if (exponentShift < 0 && digits.getOrNull(finalLength.toInt())?.let { it >= '5' } == true) minorUnits++
    if (minorUnits > (if (negative) Long.MIN_VALUE else Long.MAX_VALUE).toULong()) throw IllegalArgumentException("Money overflow")
    // Negating 2^63 as a Long would overflow, so the minimum value is returned directly.
    if (negative && minorUnits == Long.MIN_VALUE.toULong()) return Money(Long.MIN_VALUE)
    return Money(if (negative) -minorUnits.toLong() else minorUnits.toLong())
}

private val decimalPattern: Regex = """([+-]?)([0-9]+)(?:\.([0-9]*))?(?:[eE]([+-]?[0-9]+))?""".toRegex()
