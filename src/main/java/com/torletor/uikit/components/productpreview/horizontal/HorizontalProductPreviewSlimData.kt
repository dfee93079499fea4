/*
 * Holds the texts, loyalty flag and image reference for a slim horizontal product preview, with
 * hand-written value equality. equals and hashCode use the same eight values, so equal instances
 * hash alike. hashCode and toString include a description slot that has no backing field.
 */
package com.torletor.uikit.components.productpreview.horizontal

class HorizontalProductPreviewSlimData(
    val isLoyaltyCardPrice: Boolean,
    imageData: String?,
    val discountLabelText: String?,
    val name: String,
    val pack: String?,
    val pricePerUnitText: String?,
    val priceText: String,
    val discountedPriceText: String?
) {
    /**
     * Declared as Any? but only ever set from the String? parameter, so equality compares the
     * strings themselves.
     */
    val imageData: Any? = imageData

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HorizontalProductPreviewSlimData) return false
        // A null matches only null here, in line with hashCode mapping null to 0.
        return imageData == other.imageData &&
            discountLabelText == other.discountLabelText &&
            name == other.name &&
            pack == other.pack &&
            pricePerUnitText == other.pricePerUnitText &&
            isLoyaltyCardPrice == other.isLoyaltyCardPrice &&
            priceText == other.priceText &&
            discountedPriceText == other.discountedPriceText
    }

    override fun hashCode(): Int {
        var result = imageData?.hashCode() ?: 0
        result = result * 31 + (discountLabelText?.hashCode() ?: 0)
        result = result * 31 + name.hashCode()
        result = result * 31 + (pack?.hashCode() ?: 0)
        // The description slot is always null and hashes to 0
        result = result * 31
        result = result * 31 + (pricePerUnitText?.hashCode() ?: 0)
        result = result * 31 + isLoyaltyCardPrice.hashCode()
        result = result * 31 + priceText.hashCode()
        result = result * 31 + (discountedPriceText?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints description=null in every case.
     */
    override fun toString(): String =
        "HorizontalProductPreviewSlimData(imageData=" + imageData +
            ", discountLabelText=" + discountLabelText +
            ", name=" + name +
            ", pack=" + pack +
            ", description=null, pricePerUnitText=" + pricePerUnitText +
            ", isLoyaltyCardPrice=" + isLoyaltyCardPrice +
            ", priceText=" + priceText +
            ", discountedPriceText=" + discountedPriceText + ")"
}
