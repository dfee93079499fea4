/*
 * Maps the soft-update config and install status to one presentation. The result is Hide unless
 * the update is enabled, not blocked by an experiment, and the comparator finds the store version
 * far enough ahead; otherwise it is DownloadSuccess, Loading or Show.
 */
package com.torletor.kmp.inappupdate.soft.reducer

import com.torletor.kmp.inappupdate.soft.SoftUpdateVersionComparator
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateConfig
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdateInstallStatus
import com.torletor.kmp.inappupdate.soft.mvi.SoftUpdatePresentation

/**
 * Чистая функция вычисления [SoftUpdatePresentation].
 */
internal fun resolvePresentation(config: SoftUpdateConfig, status: SoftUpdateInstallStatus): SoftUpdatePresentation {
    val isActive =
        !config.softUpdateBlockedByExperiment && config.softUpdateEnabled && SoftUpdateVersionComparator.isStoreAheadByAtLeast(config.storeAppVersion)
    return when {
        !isActive -> SoftUpdatePresentation.Hide
        status == SoftUpdateInstallStatus.ApkExist -> SoftUpdatePresentation.DownloadSuccess
        // Loading applies only to APK store installs; on other stores a loading status falls
        // through to Show.
        status == SoftUpdateInstallStatus.Loading && config.isApkStore -> SoftUpdatePresentation.Loading
        else -> SoftUpdatePresentation.Show
    }
}
