package com.torletor.kmp.toggle.definition

/**
 * Maps a variant string, case-insensitively, via [valuesByVariant] to a value of `T`.
 * Unknown or missing variants decode to [fallback].
 */
class VariantToggle<T>(
    override val key: String,
    variants: Map<String, T>,
    public val fallback: T,
    details: String?,
) : ToggleDefinition<T>() {

    /**
     * Keys differing only by case collapse into one entry; the last wins.
     */
    val valuesByVariant: Map<String, T> =
        variants.entries.associateBy({ it.key.lowercase() }, { it.value })

    override val knownValues: List<String> = variants.keys.toList()

    /**
     * A variant mapped to a null value also yields fallback.
     */
    override fun decode(raw: String?): T =
        raw?.let { valuesByVariant[it.lowercase()] } ?: fallback
}
