package com.torletor.kmp.toggle.definition

/**
 * Boolean toggle. Anything other than `"true"`/`"false"` (case-insensitive) decodes to [fallback].
 */
class BoolToggle(
    override val key: String,
    public val fallback: Boolean,
    details: String?,
) : ToggleDefinition<Boolean>() {

    override val knownValues: List<String> = listOf("true", "false")

    /**
     * Only "true"/"false" in any case count; "1", "yes", empty or null yield fallback.
     */
    override fun decode(raw: String?): Boolean = when (raw?.lowercase()) {
        "true" -> true
        "false" -> false
        else -> fallback
    }
}
