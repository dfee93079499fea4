/*
 * Represents an experiment group. fromRaw lowercases its input before matching, so "TEST" yields
 * TEST. Any other string, including an empty one, yields DEFAULT, because DEFAULT's null rawValue
 * never equals a String.
 */
package com.torletor.platform.subscriptions.offlineprices

/**
 * Группа эксперимента подписок.
 */
public enum class SubscriptionExperimentGroup(public val rawValue: String?) {
    DEFAULT(rawValue = null),
    CONTROL(rawValue = "control"),
    TEST(rawValue = "test"),
    ;

    public companion object {
        /**
         * Сведение значения к `control|test`, иначе DEFAULT.
         */
        public fun fromRaw(raw: String): SubscriptionExperimentGroup = when (raw.lowercase()) {
            CONTROL.rawValue -> CONTROL
            TEST.rawValue -> TEST
            else -> DEFAULT
        }
    }
}
