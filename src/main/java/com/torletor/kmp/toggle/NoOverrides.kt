package com.torletor.kmp.toggle

/** No-op [ToggleOverrides]: no key is overridden. */
object NoOverrides : ToggleOverrides {
    /**
     * Returns null for every key, matching the empty key set.
     */
    override fun value(key: String): String? = null
    override fun overriddenKeys(): Set<String> = emptySet()
}
