/*
 * Turns each flashlight toggle request into an explicit enable or disable effect by reading the
 * scan state once. flatMapLatest cancels a lookup still waiting for state if a newer toggle
 * arrives.
 */
package com.torletor.platform.catalog.scan.mvi.middleware

import com.torletor.platform.catalog.scan.mvi.ScanEffect
import com.torletor.platform.catalog.scan.mvi.ScanState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class FlashlightToggleMiddleware : (Flow<ScanEffect>, Flow<ScanState>) -> Flow<ScanEffect> {

    override fun invoke(actions: Flow<ScanEffect>, states: Flow<ScanState>): Flow<ScanEffect> {
        return actions.filterIsInstance<ScanEffect.Camera.FlashlightToggle>()
            .flatMapLatest {
                flow {
                    // first() takes only the current state and then stops collecting. The effect
                    // is the opposite of flashlightEnabled; for example, true yields
                    // FlashlightDisabled.
                    if (states.first().flashlightEnabled) {
                        emit(ScanEffect.Camera.FlashlightDisabled)
                    } else {
                        emit(ScanEffect.Camera.FlashlightEnabled)
                    }
                }
            }
    }

}
