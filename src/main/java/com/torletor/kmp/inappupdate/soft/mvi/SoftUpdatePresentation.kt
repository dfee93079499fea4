/*
 * Lists the four ways the soft-update UI can be displayed. Hide is the default in SoftUpdateState.
 */
package com.torletor.kmp.inappupdate.soft.mvi

public sealed interface SoftUpdatePresentation {

    public data object DownloadSuccess : SoftUpdatePresentation

    public data object Hide : SoftUpdatePresentation

    public data object Loading : SoftUpdatePresentation

    public data object Show : SoftUpdatePresentation
}
