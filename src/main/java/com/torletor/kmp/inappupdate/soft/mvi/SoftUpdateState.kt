/*
 * Holds the soft-update screen state. A new instance is hidden and has install status None.
 */
package com.torletor.kmp.inappupdate.soft.mvi

public data class SoftUpdateState(
    public val presentation: SoftUpdatePresentation = SoftUpdatePresentation.Hide,
    public val installStatus: SoftUpdateInstallStatus = SoftUpdateInstallStatus.None
)
