/*
 * Inline wrapper over a string code, so a MarketType needs no extra object wherever it stays
 * unboxed.
 */
package com.torletor.kmp.receivemethod.data

@JvmInline
value class MarketType(val value: String) {
    companion object {
        /**
         * Seven codes; a MarketType outside this list can still be constructed.
         */
        val KNOWN: List<MarketType> = listOf(
            MarketType("HM"),
            MarketType("SM"),
            MarketType("EC"),
            MarketType("ZO"),
            MarketType("AL"),
            MarketType("FA"),
            MarketType("MM"),
        )
    }
}
