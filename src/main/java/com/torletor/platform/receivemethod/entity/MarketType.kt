/*
 * Wraps a market code string with known constants and a lenient parser.
 */
package com.torletor.platform.receivemethod.entity

@JvmInline
value class MarketType(val value: String) {
    companion object {
        val HM = MarketType("HM") // значение по дефолту если не пришло значение от сервера
        val SM = MarketType("SM")
        val EC = MarketType("EC")
        val ZO = MarketType("ZO")
        val AL = MarketType("AL")
        val FA = MarketType("FA")
        val MM = MarketType("MM")
        val KNOWN = listOf(HM, SM, EC, ZO, AL, FA, MM)
        fun getType(s: String?): MarketType {
            // Null or blank input returns the first KNOWN entry, so reordering KNOWN changes the
            // default.
            val normalized = s?.trim()?.takeIf { it.isNotEmpty() } ?: return KNOWN.first()
            // Trimmed input matches case-insensitively, so " sm " gives SM, and an unknown code
            // like "XX" becomes a new value rather than being rejected.
            return KNOWN.firstOrNull { it.value.equals(normalized, ignoreCase = true) }
                ?: MarketType(normalized)
        }
    }
}
