/*
 * Error display kinds with string values; NULL is a member, not null.
 */
package com.lansatec.core.log

enum class ErrorType(val value: String) {
    FULL_SCREEN_ERROR("full_screen"),
    SNACK_BAR_ERROR("snack_bar"),
    NULL("null")
}
