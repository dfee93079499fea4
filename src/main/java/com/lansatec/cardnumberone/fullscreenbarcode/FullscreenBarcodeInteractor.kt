/*
 * Model contract for the fullscreen barcode screen, which also acts as a coroutine scope.
 */
package com.lansatec.cardnumberone.fullscreenbarcode

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface FullscreenBarcodeInteractor :
    Model<FullscreenBarcodeStore.State, FullscreenBarcodeStore.Effect>, CoroutineScope
