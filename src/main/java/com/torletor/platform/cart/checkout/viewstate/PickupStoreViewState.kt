/*
 * Carries the texts, optional colors, background hex and icon URL for a pickup store row. The
 * hand-written hashCode and toString replace the generated ones, while equals, copy and componentN
 * still follow constructor order. Each nullable property adds 0 to the hash when it is null.
 */
package com.torletor.platform.cart.checkout.viewstate

data class PickupStoreViewState(
    val labelColor: Int?,
    val secondLabelColor: Int?,
    val title: String,
    val subtitle: String,
    val label: String?,
    val secondLabel: String?,
    val labelBackgroundHex: String?,
    val icon48Url: String?,
    val useGbColors: Boolean
) {

    // hashCode and toString list the properties starting with title, not in constructor order
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = result * 31 + subtitle.hashCode()
        result = result * 31 + (label?.hashCode() ?: 0)
        result = result * 31 + (secondLabel?.hashCode() ?: 0)
        // The hash of a non-null Int is the value itself, so a labelColor of 5 adds 5 at this step
        // and null adds 0.
        result = result * 31 + (labelColor?.hashCode() ?: 0)
        result = result * 31 + (secondLabelColor?.hashCode() ?: 0)
        // useGbColors is mixed in after both colors and before labelBackgroundHex, following the
        // order used in toString.
        result = result * 31 + useGbColors.hashCode()
        result = result * 31 + (labelBackgroundHex?.hashCode() ?: 0)
        result = result * 31 + (icon48Url?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "PickupStoreViewState(title=$title, subtitle=$subtitle, label=$label, secondLabel=$secondLabel, " +
            "labelColor=$labelColor, secondLabelColor=$secondLabelColor, useGbColors=$useGbColors, " +
            "labelBackgroundHex=$labelBackgroundHex, icon48Url=$icon48Url)"
}
