/*
 * Holds hard-update state, which is only whether to show progress.
 */
package com.torletor.kmp.inappupdate.hardupdate.mvi

data class HardUpdateState(
    val showProgress: Boolean
)
