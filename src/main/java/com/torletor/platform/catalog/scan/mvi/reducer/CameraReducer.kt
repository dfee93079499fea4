/*
 * Maps each camera effect onto a copy of the scan state, recording the permission result and
 * whether the flashlight is on.
 */
package com.torletor.platform.catalog.scan.mvi.reducer

import com.torletor.platform.catalog.scan.mvi.ScanEffect
import com.torletor.platform.catalog.scan.mvi.ScanState

object CameraReducer : (ScanEffect.Camera, ScanState) -> ScanState {
    override fun invoke(effect: ScanEffect.Camera, state: ScanState): ScanState = when (effect) {
        is ScanEffect.Camera.CameraPermissionGranted -> state.copy(
            isCameraPermissionGranted = effect.granted
        )
        // A toggle alone changes nothing here; flashlightEnabled moves only when a
        // FlashlightEnabled or FlashlightDisabled effect arrives.
        ScanEffect.Camera.FlashlightToggle -> state
        is ScanEffect.Camera.FlashlightEnabled -> state.copy(
            flashlightEnabled = true
        )
        is ScanEffect.Camera.FlashlightDisabled -> state.copy(
            flashlightEnabled = false
        )
    }
}
