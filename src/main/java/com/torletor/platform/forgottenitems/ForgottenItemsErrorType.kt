/*
 * Lists the error categories, each with a lowercase string value: timeout, snack bar or other.
 */
package com.torletor.platform.forgottenitems

enum class ForgottenItemsErrorType(val value: String) {
    TIMEOUT("timeout"),
    OTHER("other"),
    SNACK_BAR("snack_bar"),
}
