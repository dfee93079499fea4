/*
 * Holds the values the fullscreen barcode screen shows, as a data class. Its generated equals and
 * copy cover the ten constructor properties. hashCode and toString are written by hand and add a
 * fixed isLoading slot that no property backs.
 */
package com.lansatec.cardnumberone.fullscreenbarcode.viewstate

import com.google.zxing.BarcodeFormat

data class FullscreenBarcodeViewState(
    val isToolbarTitleVisible: Boolean,
    val toolbarTitle: String,
    val toolbarDescription: String,
    val barcode: String,
    val barcodeType: BarcodeFormat,
    val isCopyCodeVisible: Boolean,
    val showDataMatrix: Boolean,
    val isClosableBannerEnabled: Boolean,
    val showBelowBarcodeCmsPlace: Boolean,
    val isPersonalPromoEnabled: Boolean
) {
    // isLoading is always false for this state but still takes part in hashCode and toString
    override fun hashCode(): Int {
        // The hash folds each field in declaration order, multiplying by 31 at each step.
        // Reordering lines changes every hash value, but equal states still hash alike.
        var result = isToolbarTitleVisible.hashCode()
        result = 31 * result + toolbarTitle.hashCode()
        result = 31 * result + toolbarDescription.hashCode()
        result = 31 * result + barcode.hashCode()
        result = 31 * result + barcodeType.hashCode()
        result = 31 * result + isCopyCodeVisible.hashCode()
        // This constant adds the same amount to every instance, so it never breaks agreement with
        // the generated equals. Any new property must be added here as well as in toString.
        result = 31 * result + false.hashCode()
        result = 31 * result + showDataMatrix.hashCode()
        result = 31 * result + isClosableBannerEnabled.hashCode()
        result = 31 * result + showBelowBarcodeCmsPlace.hashCode()
        result = 31 * result + isPersonalPromoEnabled.hashCode()
        return result
    }

    /**
     * The text always prints isLoading=false between isCopyCodeVisible and showDataMatrix.
     */
    override fun toString(): String =
        "FullscreenBarcodeViewState(isToolbarTitleVisible=$isToolbarTitleVisible, toolbarTitle=$toolbarTitle, " +
            "toolbarDescription=$toolbarDescription, barcode=$barcode, barcodeType=$barcodeType, " +
            "isCopyCodeVisible=$isCopyCodeVisible, isLoading=false, showDataMatrix=$showDataMatrix, " +
            "isClosableBannerEnabled=$isClosableBannerEnabled, showBelowBarcodeCmsPlace=$showBelowBarcodeCmsPlace, " +
            "isPersonalPromoEnabled=$isPersonalPromoEnabled)"
}
