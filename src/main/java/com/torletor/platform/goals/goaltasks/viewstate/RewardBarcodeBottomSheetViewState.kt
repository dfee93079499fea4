/*
 * Holds a barcode sheet's title and two code strings: the raw code and its display form.
 */
package com.torletor.platform.goals.goaltasks.viewstate

data class RewardBarcodeBottomSheetViewState(
    val title: String,
    val code: String,
    val displayCode: String,
)
