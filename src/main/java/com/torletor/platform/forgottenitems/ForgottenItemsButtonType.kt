/*
 * Names the two buttons whose presses are reported to analytics, each with a lowercase string
 * value.
 */
package com.torletor.platform.forgottenitems

enum class ForgottenItemsButtonType(val value: String) {
    SKIP("skip"),
    CHECKOUT("checkout"),
}
