/*
 * Forwards only haptic-feedback changes and the PaperReceipt, PaperCoupon and EnableNotifications
 * navigation effects downstream, dropping all other effects.
 */
package com.torletor.kmp.profile.settings.middleware

import com.torletor.kmp.profile.settings.mvi.SettingsEffect
import kotlinx.coroutines.flow.FlowCollector

internal class SheetAndHapticFilterCollector(
    private val downstream: FlowCollector<SettingsEffect>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // This casts before testing, so any non-SettingsEffect value, null included, throws rather
        // than being skipped.
        val effect = value as SettingsEffect
        if (effect is SettingsEffect.Change.HapticFeedback ||
            effect is SettingsEffect.Navigation.PaperReceipt ||
            effect is SettingsEffect.Navigation.PaperCoupon ||
            effect is SettingsEffect.Navigation.EnableNotifications
        ) {
            downstream.emit(effect)
        }
    }
}
