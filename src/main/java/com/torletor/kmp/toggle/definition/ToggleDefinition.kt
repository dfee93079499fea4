package com.torletor.kmp.toggle.definition

/**
 * `out T` lets a concrete definition stand where ToggleDefinition<Any?> is expected.
 */
abstract class ToggleDefinition<out T> {
    abstract val key: String

    /** Known-value whitelist for select-style toggles; null means free-form. */
    open val knownValues: List<String>?
        get() = null

    /**
     * Returns `null` when [raw] is acceptable for this toggle, or a Russian warning explaining why
     * it is not. The default implementation checks [knownValues] case-insensitively.
     */
    open fun rejectionReason(raw: String): String? {
        // Null whitelist means free-form: every value accepted.
        val allowed = knownValues ?: return null
        if (allowed.any { it.equals(raw, ignoreCase = true) }) return null
        // Lists declared values in their original casing.
        return "Значение «$raw» не входит в объявленные: ${allowed.joinToString()}"
    }

    /** Null / unknown / malformed raw value collapses to the toggle's default. */
    abstract fun decode(raw: String?): T
}
