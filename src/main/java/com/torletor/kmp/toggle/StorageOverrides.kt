package com.torletor.kmp.toggle

/**
 * Host-backed overrides adapter. [overriddenKeys] reports the keys currently held in [values].
 */
internal class StorageOverrides(val storage: HostOverrideStore) :
    ToggleOverrides {

    /**
     * Volatile so other threads see each newly assigned map; replace it whole rather than mutating
     * it.
     */
    @Volatile
    var values: Map<String, String> = emptyMap()

    override fun value(key: String): String? = values[key]

    override fun overriddenKeys(): Set<String> = values.keys
}
