package com.torletor.platform.receivemethod.entity

/**
 * Тип зоны доставки: строковое значение, пришедшее с бэка.
 */
@JvmInline
value class ZoneType(val serverValue: String) {

    companion object {
        /** Каноническое имя зоны, когда с бэка не пришло значение (пустое/null). */
        const val DEFAULT_OBJECT_NAME = "common"

        val COMMON = ZoneType("common")
        val FAST = ZoneType("fast")
        val SMY = ZoneType("smy")
        val ECO = ZoneType("eco")
        val AL = ZoneType("al")
        val ZOO = ZoneType("zoo")

        /** Известные значения, сверяется [fromServerValueOrNull]. */
        val KNOWN = listOf(COMMON, FAST, SMY, ECO, AL, ZOO)

        /**
         * Пустой/null | [DEFAULT_OBJECT_NAME]; неизвестное значение | сырая строка как есть.
         */
        fun byServerValue(serverValue: String?): ZoneType = when {
            // Whitespace-only values such as "  " map to common too, not just empty or null.
            serverValue.isNullOrBlank() -> ZoneType(DEFAULT_OBJECT_NAME)
            else -> fromServerValueOrNull(serverValue) ?: ZoneType(serverValue)
        }

        /**
         * В отличие от [byServerValue], возвращает `null` для значения, которого нет среди известных.
         */
        fun fromServerValueOrNull(serverValue: String?): ZoneType? {
            // Exact, case-sensitive match on serverValue, so "Fast" is unknown here and
            // byServerValue keeps it raw.
            return KNOWN.firstOrNull { it.serverValue == serverValue }
        }
    }
}
