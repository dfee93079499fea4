/*
 * Builds the view model through a new SettingsComponent created with the bottom-sheet flag.
 */
package com.torletor.platform.profile.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * [ViewModel] фабрика для [SettingsViewModel].
 */
internal class SettingsViewModelFactory(
    private val factory: SettingsComponent.Factory,
    private val isOpenBottomSheet: Boolean
) : ViewModelProvider.Factory {
    /**
     * The cast is unchecked: the provider's instance is returned for whatever modelClass is
     * requested.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create(isOpenBottomSheet = isOpenBottomSheet).providesViewModelProvider.get() as T
}
