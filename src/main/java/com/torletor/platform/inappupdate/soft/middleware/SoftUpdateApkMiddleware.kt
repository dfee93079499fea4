/*
 * Turns soft-update effects into calls on UpdaterLenta and sends install-status changes back as
 * effects. Each effect type gets its own filtered stream, and flatMapLatest means a newer effect
 * of that type replaces the previous one's inner flow. Those streams are merged with a mapping of
 * the updater's status flow, so status changes reach the store even when an effect emits nothing
 * itself. Install, cancel and recheck all end in recheckStatus.
 */
package com.torletor.platform.inappupdate.soft.middleware

import com.torletor.kmp.inappupdate.soft.SoftUpdateVersionComparator
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateConfig
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateEffect
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateInstallStatus
import com.torletor.platform.inappupdate.soft.Status
import com.torletor.platform.inappupdate.soft.UpdaterLenta
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

/**
 * The second input flow is ignored, so this middleware reacts only to effects and updater status.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun softUpdateApkMiddleware(
    updaterLenta: UpdaterLenta,
    config: SoftUpdateConfig,
): (Flow<SoftUpdateEffect>, Flow<*>) -> Flow<SoftUpdateEffect> = { effects, _ ->
    merge(
        effects.filterIsInstance<SoftUpdateEffect.StartDownload>().flatMapLatest {
            updaterLenta.downloadNewVersion(null)
            updaterLenta.loadingApkStatus()
            // Emits nothing here, because status updates arrive through the statusFlow mapping
            // below.
            emptyFlow<SoftUpdateEffect>()
        },
        effects.filterIsInstance<SoftUpdateEffect.InstallApk>().flatMapLatest {
            updaterLenta.installApkIfExists()
            recheckStatus(updaterLenta, config)
        },
        effects.filterIsInstance<SoftUpdateEffect.Cancel>().flatMapLatest {
            updaterLenta.removeLastDownload()
            recheckStatus(updaterLenta, config)
        },
        effects.filterIsInstance<SoftUpdateEffect.Recheck>().flatMapLatest {
            recheckStatus(updaterLenta, config)
        },
        effects.filterIsInstance<SoftUpdateEffect.Loading>().flatMapLatest {
            updaterLenta.loadingApkStatus()
            emptyFlow<SoftUpdateEffect>()
        },
        updaterLenta.statusFlow.map {
            SoftUpdateEffect.InstallStatusChanged(it.toInstallStatus())
        },
    )
}

// Refreshes the status; a downloaded APK is discarded unless soft update is allowed and the store is ahead.
private fun recheckStatus(
    updaterLenta: UpdaterLenta,
    config: SoftUpdateConfig,
): Flow<SoftUpdateEffect.InstallStatusChanged> {
    updaterLenta.updateStatus()
    // Reads the current value right after the refresh rather than waiting for the flow to emit.
    val status = updaterLenta.statusFlow.value.toInstallStatus()
    val softUpdateAllowed = !config.softUpdateBlockedByExperiment && config.softUpdateEnabled
    // For example, an ApkExist status with soft update allowed but the store not ahead deletes the
    // APK and reports None.
    if (status == SoftUpdateInstallStatus.ApkExist &&
        (!softUpdateAllowed || !SoftUpdateVersionComparator.isStoreAheadByAtLeast(config.storeAppVersion))
    ) {
        updaterLenta.removeLastDownload()
        return flowOf(SoftUpdateEffect.InstallStatusChanged(SoftUpdateInstallStatus.None))
    }
    return flowOf(SoftUpdateEffect.InstallStatusChanged(status))
}

/**
 * The when has no else branch, so adding a Status constant fails to compile until it is mapped
 * here.
 */
fun Status.toInstallStatus(): SoftUpdateInstallStatus = when (this) {
    Status.NONE -> SoftUpdateInstallStatus.None
    Status.LOADING -> SoftUpdateInstallStatus.Loading
    Status.APK_EXIST -> SoftUpdateInstallStatus.ApkExist
    Status.CANCELED -> SoftUpdateInstallStatus.Canceled
}
