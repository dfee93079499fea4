/*
 * Represents analytics values as a closed set of variants and renders each one to a string through
 * asString, which recurses into nested lists.
 */
package com.torletor.kmp.analytics

public sealed class AnalyticsValue {
    public data object Null : AnalyticsValue()

    public data class Text(public val value: String) : AnalyticsValue()

    public data class Integer(public val value: Long) : AnalyticsValue()

    public data class Flag(public val value: Boolean) : AnalyticsValue()

    public class Decimal : AnalyticsValue()

    public class ExactDecimal : AnalyticsValue()

    public data class Items(public val values: ArrayList<AnalyticsValue>) : AnalyticsValue()

    public fun asString(): String? =
        when (this) {
            is Items -> values.joinToString(prefix = "[", postfix = "]") { it.asString().toString() }
            is Decimal -> 0.0.toString()
            is ExactDecimal -> null
            is Flag -> value.toString()
            Null -> "null"
            is Integer -> value.toString()
            is Text -> value
        }
}
