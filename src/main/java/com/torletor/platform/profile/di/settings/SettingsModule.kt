package com.torletor.platform.profile.di.settings

import androidx.lifecycle.ViewModel
import com.torletor.platform.profile.di.ViewModelKey
import com.torletor.platform.profile.settings.SettingsViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

/**
 * Module for ViewModel dependency injection.
 */
@Module
internal class SettingsModule {

    /**
     * Module that provides ViewModel and dependency.
     */
    @Module
    interface SettingsViewModelModule {
        /**
         * Returns [ViewModel].
         */
        @Binds
        @IntoMap
        @ViewModelKey(SettingsViewModel::class)
        fun provideSettingsViewModel(viewModel: SettingsViewModel): ViewModel
    }
}
