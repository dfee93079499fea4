/*
 * Handles only Update actions from the first flow and ignores the second, emitting one effect per
 * request. It emits Idle after installing an existing APK or on failure, and Loading once a
 * download starts. A newer Update cancels a request still in progress.
 */
package com.torletor.platform.inappupdate.hardupdate.middleware

import com.torletor.kmp.inappupdate.hardupdate.mvi.HardUpdateEffect
import com.torletor.platform.inappupdate.soft.Status
import com.torletor.platform.inappupdate.soft.UpdaterLenta
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.transformLatest

/**
 * On an update request installs an already downloaded APK or starts downloading a new version.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun hardUpdateMiddleware(
    togglesRepository: TogglesRepository,
    updaterLenta: UpdaterLenta,
): (Flow<HardUpdateEffect>, Flow<*>) -> Flow<HardUpdateEffect> = { actionFlow, _ ->
    actionFlow
        .filterIsInstance<HardUpdateEffect.Update>()
        .transformLatest {
            emit(
                try {
                    // The status is read once as a snapshot, not collected.
                    if (updaterLenta.statusFlow.value == Status.APK_EXIST) {
                        updaterLenta.installApkIfExists()

                        HardUpdateEffect.Idle
                    } else {
                        updaterLenta.downloadNewVersion(togglesRepository.inAppHardUpdateData().storeURL)

                        // Reached only if downloadNewVersion returned without throwing.
                        updaterLenta.loadingApkStatus()

                        HardUpdateEffect.Loading
                    }
                } catch (cause: Throwable) {
                    // A failure in the toggle lookup, download or install becomes Idle instead of
                    // ending the effect flow.
                    HardUpdateEffect.Idle
                }
            )
        }
}
