/*
 * Detects subscription purchase or prolongation result deeplinks. A string matches if it contains
 * any of the four markers anywhere, and a null string never matches.
 */
package com.lansatec.subscriptions

private val purchaseLinks = arrayOf(
    "success-prolongation",
    "success-purchase",
    "fail-purchase",
    "fail-prolongation"
)

fun String?.isSubscriptionPurchaseLink(): Boolean {
    for (purchaseLink in purchaseLinks) {
        if (this?.contains(purchaseLink) == true) {
            return true
        }
    }
    return false
}
