/*
 * Display data for a store card, kept as a data class whose hashCode and toString are written by
 * hand.
 */
package com.torletor.platform.cart.findpickuplocation

internal data class StoreViewState(
    val title: String,
    val subtitle: String,
    val label: String?,
    val labelColor: Int?,
    val secondLabel: String?,
    val secondLabelColor: Int?,
) {
    // Hashing and printing list secondLabel before labelColor, unlike the constructor order.
    override fun hashCode(): Int {
        // Each step folds in the next field as result * 31 + hash, and a null field adds 0. Equals
        // is still generated and compares the same six fields, so equal instances still hash
        // equal.
        var result = title.hashCode()
        result = result * 31 + subtitle.hashCode()
        result = result * 31 + (label?.hashCode() ?: 0)
        result = result * 31 + (secondLabel?.hashCode() ?: 0)
        result = result * 31 + (labelColor?.hashCode() ?: 0)
        result = result * 31 + (secondLabelColor?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "StoreViewState(title=$title, subtitle=$subtitle, label=$label, secondLabel=$secondLabel, " +
            "labelColor=$labelColor, secondLabelColor=$secondLabelColor)"
}
