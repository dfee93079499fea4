/*
 * Declares the factory that builds the fullscreen barcode subcomponent from
 * FullscreenBarcodeArguments, returning the concrete Dagger implementation type rather than an
 * interface.
 */
package com.lansatec.cardnumberone.fullscreenbarcode

import com.lansatec.cardnumberone.api.fullscreenbarcode.FullscreenBarcodeArguments
import com.lansatec.cardnumberone.di.`DaggerCardNumberOneComponent$FullscreenBarcodeSubViewComponentImpl`

interface FullscreenBarcodeViewComponent {

    fun interface Factory {
        fun create(
            arguments: FullscreenBarcodeArguments,
        ): `DaggerCardNumberOneComponent$FullscreenBarcodeSubViewComponentImpl`
    }
}
