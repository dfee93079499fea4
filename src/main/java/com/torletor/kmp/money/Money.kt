/*
 * Defines Money as minor units, ordered by their raw value and printed with two decimal places.
 */
package com.torletor.kmp.money

/**
 * Struct-like value class representing amount of money in minor units.
 */
@JvmInline
value class Money(val minorUnits: Long) : Comparable<Money> {
    override fun compareTo(other: Money): Int = minorUnits.compareTo(other.minorUnits)

    override fun toString(): String {
        val sb = StringBuilder()
        if (minorUnits < 0) sb.append('-')
        // Padding to three digits keeps at least one integer digit, so -5 prints as "-0.05".
        val s = minorUnits.toString().removePrefix("-").padStart(3, '0')
        sb.append(s.dropLast(2)).append('.').append(s.takeLast(2))
        return sb.toString()
    }
}
