/*
 * Tap handler that sends one FlashlightToggle camera effect to the view model per call.
 */
package com.torletor.platform.catalog.scan.ui

import com.torletor.platform.catalog.scan.ScanViewModel
import com.torletor.platform.catalog.scan.mvi.ScanEffect

internal class FlashlightToggleAction(private val model: ScanViewModel) : () -> Unit {
    override fun invoke() = model.effect(ScanEffect.Camera.FlashlightToggle)
}
