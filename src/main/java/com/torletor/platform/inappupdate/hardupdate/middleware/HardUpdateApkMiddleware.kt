/*
 * Maps the updater's status stream to hard-update effects and ignores both incoming flows. An
 * existing APK is installed, then Idle is emitted, and LOADING becomes Loading. Because
 * transformLatest is used, each new status cancels the handling of the previous one.
 */
package com.torletor.platform.inappupdate.hardupdate.middleware

import com.torletor.kmp.inappupdate.hardupdate.mvi.HardUpdateEffect
import com.torletor.platform.inappupdate.soft.Status
import com.torletor.platform.inappupdate.soft.UpdaterLenta
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.transformLatest

/**
 * Follows the APK status: installs a downloaded APK and reports loading while it is downloaded.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun hardUpdateApkMiddleware(
    updaterLenta: UpdaterLenta,
): (Flow<HardUpdateEffect>, Flow<*>) -> Flow<HardUpdateEffect> = { _, _ ->
    updaterLenta.statusFlow.transformLatest { status ->
        when (status) {
            Status.APK_EXIST -> {
                // If this call suspends and a new status arrives meanwhile, it is cancelled and
                // the Idle below is not emitted.
                updaterLenta.installApkIfExists()
                emit(HardUpdateEffect.Idle)
            }

            Status.LOADING -> {
                emit(HardUpdateEffect.Loading)
            }

            else -> {
                emit(HardUpdateEffect.Idle)
            }
        }
    }
}
