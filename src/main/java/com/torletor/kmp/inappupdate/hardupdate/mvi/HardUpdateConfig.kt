/*
 * Carries a single boolean flag, isApk, for hard-update configuration.
 */
package com.torletor.kmp.inappupdate.hardupdate.mvi

data class HardUpdateConfig(
    val isApk: Boolean
)
