/*
 * A component built by its factory from the bottom-sheet flag, exposing a view model provider.
 */
package com.torletor.platform.profile.settings

import androidx.lifecycle.ViewModel
import dagger.internal.Provider

interface SettingsComponent {
    val providesViewModelProvider: Provider<out ViewModel>

    interface Factory {
        fun create(isOpenBottomSheet: Boolean): SettingsComponent
    }
}
