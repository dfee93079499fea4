package com.torletor.kmp.inappupdate.soft

internal object SoftUpdateVersionComparator {
    private const val CURRENT_RELEASE = "6.104.0"

    fun isStoreAheadByAtLeast(storeVersion: String): Boolean {
        val current = CURRENT_RELEASE.toReleaseNumber()
        val store = storeVersion.toReleaseNumber()

        return if (current != null && store != null) {
            // Patch is ignored. "6.106.1" gives 6106 - 6104 = 2, so true; "6.105.0" gives 1, so
            // false.
            store - current >= 2
        } else {
            // Falls back to a plain string comparison when a version cannot be parsed
            CURRENT_RELEASE < storeVersion
        }
    }

    // Encodes "major.minor" as major * 1000 + minor
    private fun String.toReleaseNumber(): Int? {
        val parts = split('.')
        // A missing or non-numeric part returns null, which sends the caller to the string
        // fallback.
        val major = parts.getOrNull(0)?.toIntOrNull() ?: return null
        val minor = parts.getOrNull(1)?.toIntOrNull() ?: return null
        return major * 1_000 + minor
    }
}
