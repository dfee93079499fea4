/*
 * Bundles the required barcode type with three optional flags that default to false.
 */
package com.lansatec.cardnumberone.api.fullscreenbarcode

data class FullscreenBarcodeArguments(
    val isFromPersonalPromo: Boolean = false,
    val fullscreenBarcodeType: FullscreenBarcodeType,
    val showDataMatrix: Boolean = false,
    val userHasAddressOrStore: Boolean = false
)
