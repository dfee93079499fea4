/*
 * Describes an email receipt summary row: its title, an optional subtitle, and flags for
 * visibility, the check mark, clickability and wasBlockShownAnalyticsSent. Equality is still
 * generated over all six properties. The hand-written hashCode mixes in the same six, so equal
 * instances always hash equally.
 */
package com.torletor.platform.cart.checkout.viewstate

data class EmailReceiptSummaryViewState(
    val title: String,
    val subtitle: String?,
    val isVisible: Boolean,
    val showCheck: Boolean,
    val isClickable: Boolean,
    val wasBlockShownAnalyticsSent: Boolean
) {

    // hashCode and toString list the properties starting with isVisible, not in constructor order
    override fun hashCode(): Int {
        // On the JVM, true hashes to 1231 and false to 1237, so the seed depends only on isVisible
        // until title is mixed in.
        var result = isVisible.hashCode()
        result = result * 31 + title.hashCode()
        // A null subtitle adds 0 at this step.
        result = result * 31 + (subtitle?.hashCode() ?: 0)
        result = result * 31 + showCheck.hashCode()
        result = result * 31 + isClickable.hashCode()
        result = result * 31 + wasBlockShownAnalyticsSent.hashCode()
        return result
    }

    override fun toString(): String =
        "EmailReceiptSummaryViewState(isVisible=$isVisible, title=$title, subtitle=$subtitle, " +
            "showCheck=$showCheck, isClickable=$isClickable, " +
            "wasBlockShownAnalyticsSent=$wasBlockShownAnalyticsSent)"
}
