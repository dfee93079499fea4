/*
 * Holds the fullscreen barcode screen arguments in Parcelable form, so Android can put them into a
 * Bundle or Intent.
 */
package com.lansatec.cardnumberone.fullscreenbarcode

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FullscreenBarcodeArgumentsParcelable(
    val isFromPersonalPromo: Boolean,
    val fullscreenBarcodeType: FullscreenBarcodeTypeParcelable,
    val showDataMatrix: Boolean,
    val userHasAddressOrStore: Boolean
) : Parcelable
