/*
 * Exposes the brand reset as a suspend call that delegates to RuntimeBrandSwitcher.resetToDefault.
 */
package ru.talrolor.navigation.di

import com.torletor.platform.application.type.runtime.RuntimeBrandSwitcher

class ResetBrandToDefault(
    private val brandSwitcher: RuntimeBrandSwitcher
) {
    suspend operator fun invoke() = brandSwitcher.resetToDefault()
}
