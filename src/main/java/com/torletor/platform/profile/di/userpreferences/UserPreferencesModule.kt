package com.torletor.platform.profile.di.userpreferences

import dagger.Module

/**
 * Api module that provides FeatureInteractor
 */
@Module
internal class UserPreferencesModule {

    /**
     * Api module that provides FeatureInteractor
     */
    @Module
    interface UserPreferencesInteractorModule
}
