/*
 * Consent brands, each with a key string equal to its constant name.
 */
package com.torletor.platform.toggle.authconsent

internal enum class AuthConsentBrand(val key: String) {
    LENTA("LENTA"),
    MONETKA("MONETKA"),
    ULYBKA_RADUGI("ULYBKA_RADUGI"),
    REMI("REMI"),
    LENTA_SUPER("LENTA_SUPER"),
}
