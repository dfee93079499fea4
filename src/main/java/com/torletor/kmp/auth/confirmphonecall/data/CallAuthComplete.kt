/*
 * Holds the two passport tokens and the passport id that CallAuthCompleteParser reads from JSON.
 */
package com.torletor.kmp.auth.confirmphonecall.data

internal data class CallAuthComplete(
    val passportAccessToken: String,
    val passportRefreshToken: String,
    val passportId: String
) {

    // В хеш входит и постоянный флаг false.
    override fun hashCode(): Int {
        var result = passportAccessToken.hashCode()
        result = 31 * result + passportRefreshToken.hashCode()
        result = 31 * result + false.hashCode()
        return 31 * result + passportId.hashCode()
    }

    /**
     * No field values are printed, so logging this object never shows the tokens or the id.
     */
    override fun toString(): String {
        return "CallAuthComplete(REDACTED)"
    }
}
