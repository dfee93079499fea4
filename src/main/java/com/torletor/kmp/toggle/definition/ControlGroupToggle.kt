package com.torletor.kmp.toggle.definition

/**
 * A/B control group. Declared values are `"default" | "control" | "test"`; only `"test"` decodes
 * to `true`, everything else (including unknown values) to `false`.
 */
class ControlGroupToggle(
    override val key: String,
    description: String?,
) : ToggleDefinition<Boolean>() {

    /**
     * These drive the inherited rejectionReason warning.
     */
    override val knownValues: List<String> = listOf("default", "control", "test")

    /**
     * Only "test" enables; null, "control" and unknown strings all give false.
     */
    override fun decode(raw: String?): Boolean = when (raw?.lowercase()) {
        "default" -> false
        "control" -> false
        "test" -> true
        else -> false
    }
}
