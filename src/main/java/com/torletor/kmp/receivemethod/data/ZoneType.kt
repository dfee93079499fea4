package com.torletor.kmp.receivemethod.data

/**
 * Typed wrapper for the zone type values served by the backend.
 */
@JvmInline
value class ZoneType(val serverValue: String) {

    /**
     * KNOWN does not restrict construction. Any string, listed or not, still makes a ZoneType.
     */
    companion object {
        /** The zone types the app knows about. */
        val KNOWN: List<ZoneType> = listOf(
            ZoneType("common"),
            ZoneType("fast"),
            ZoneType("smy"),
            ZoneType("eco"),
            ZoneType("al"),
            ZoneType("zoo"),
        )
    }
}
