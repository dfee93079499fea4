/*
 * Carries five screen settings as a value type whose hash and text form also fold in fixed version
 * values.
 */
package com.torletor.kmp.profile.aboutservice.mvi

data class AboutServiceConfig(
    val isNpsDeeplink: Boolean,
    val isLegalInfoScreen: Boolean,
    val canSkipPassword: Boolean,
    val legalInfoPageId: Int,
    val developerTapTimeoutMs: Int
) {
    // The build's version name and code take part in the hash and the text form.
    override fun hashCode(): Int {
        // The generated equals compares only the five properties, and the extra fixed terms are
        // identical for every instance, so equal configs still share a hash.
        var result = isNpsDeeplink.hashCode()
        result = 31 * result + isLegalInfoScreen.hashCode()
        result = 31 * result + canSkipPassword.hashCode()
        result = 31 * result + "6.104.0".hashCode()
        result = 31 * result + 13381
        result = 31 * result + legalInfoPageId
        result = 31 * result + developerTapTimeoutMs
        return result
    }

    /**
     * The version values appear as literal text, not as properties of the config.
     */
    override fun toString(): String =
        "AboutServiceConfig(isNpsDeeplink=$isNpsDeeplink, isLegalInfoScreen=$isLegalInfoScreen, " +
            "canSkipPassword=$canSkipPassword, appVersionName=6.104.0, appVersionCode=13381, " +
            "legalInfoPageId=$legalInfoPageId, developerTapTimeoutMs=$developerTapTimeoutMs)"
}
