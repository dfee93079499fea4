/*
 * Percent-encodes strings for query components byte by byte over their UTF-8 form.
 */
package com.torletor.kmp.network

/** RFC 3986 unreserved characters, which are left unencoded. */
private val UNRESERVED = (('a'..'z') + ('A'..'Z') + ('0'..'9') + listOf('-', '.', '_', '~')).toSet()

internal fun String.urlEncode(): String = encodeQueryComponent(this)

internal fun encodeQueryComponent(value: String): String = buildString {
    for (byte in value.encodeToByteArray()) {
        val code = byte.toInt() and 0xFF
        val char = code.toChar()
        // Unreserved bytes pass through unchanged; every other byte becomes two uppercase hex
        // digits, so a space (0x20) gives "%20" and 'é' (C3 A9) gives "%C3%A9".
        if (char in UNRESERVED) append(char) else { append('%'); append("0123456789ABCDEF"[code ushr 4]); append("0123456789ABCDEF"[byte.toInt() and 0x0F]) }
    }
}
