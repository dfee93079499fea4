package com.torletor.platform.profile.di.developsettings

import dagger.Module

/**
 * Api module that provides ViewModel.
 */
@Module
internal class DevelopSettingsModule {

    /**
     * Api module that provides FeatureInteractor.
     */
    @Module
    interface ProfileInteractorModule
}
