package ru.talrolor.config

enum class ExpValues(val value: String) {
    DEFAULT("default"),
    CONTROL("control"),
    TEST("test");

    /**
     * Only the test group counts as enabled; default and control do not.
     */
    val isEnabled: Boolean
        get() = this == TEST

    companion object {
        fun list(): List<String> = entries.map { it.value }

        /**
         * Case-insensitive; an unknown or empty value gives DEFAULT.
         */
        fun fromValue(value: String): ExpValues = entries.find { it.value.equals(value, ignoreCase = true) } ?: DEFAULT

        /**
         * Like [fromValue], but the case of [value] counts unless [ignoreCase] is set.
         */
        fun map(value: String?, ignoreCase: Boolean = false): ExpValues =
            entries.find { it.value.equals(value, ignoreCase) } ?: DEFAULT
    }
}
