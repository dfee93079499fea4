/*
 * Defines the closed set of hard-update effects: three singleton objects plus HardUpdateShown with
 * optional text.
 */
package com.torletor.kmp.inappupdate.hardupdate.mvi

sealed interface HardUpdateEffect {
    data object Update : HardUpdateEffect
    data object Loading : HardUpdateEffect
    data object Idle : HardUpdateEffect
    data class HardUpdateShown(
        val text: String?
    ) : HardUpdateEffect
}
