/*
 * Lists every input the soft-update store can receive: seven singleton commands plus
 * InstallStatusChanged, which carries a SoftUpdateInstallStatus. Only Shown and StartDownload are
 * logged by the analytics middleware.
 */
package com.torletor.kmp.inappupdate.soft.mvi

public sealed interface SoftUpdateEffect {

    public data object Cancel : SoftUpdateEffect

    public data object Hide : SoftUpdateEffect

    public data object InstallApk : SoftUpdateEffect

    public data object Loading : SoftUpdateEffect

    public data object Recheck : SoftUpdateEffect

    public data object Shown : SoftUpdateEffect

    public data object StartDownload : SoftUpdateEffect

    public data class InstallStatusChanged(
        public val status: SoftUpdateInstallStatus
    ) : SoftUpdateEffect
}
