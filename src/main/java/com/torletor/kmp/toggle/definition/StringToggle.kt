package com.torletor.kmp.toggle.definition

/**
 * Free-form string toggle. A missing value decodes to an empty string.
 */
class StringToggle(
    override val key: String,
    public val details: String?,
) : ToggleDefinition<String>() {
    val fallback: String = ""
    /**
     * With no knownValues, any string, including empty, passes rejectionReason.
     */
    override fun decode(raw: String?): String = raw ?: fallback
}
