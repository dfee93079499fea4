/*
 * Gives address-search failures a reason string: NotFound carries a fixed text, and Other passes
 * its error through unchanged.
 */
package com.torletor.platform.receivemethod.analytics

sealed class SearchAddressErrorReason(val reason: String) {
    object NotFound : SearchAddressErrorReason("\u0410\u0434\u0440\u0435\u0441 \u043d\u0435 \u043d\u0430\u0439\u0434\u0435\u043d")
    data class Other(val error: String) : SearchAddressErrorReason(error)
}
