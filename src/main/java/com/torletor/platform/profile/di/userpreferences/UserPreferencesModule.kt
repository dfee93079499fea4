package com.torletor.platform.profile.di.userpreferences

import dagger.Binds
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
    interface UserPreferencesInteractorModule {
        /**
         * Returns [FeatureInteractor]
         */
        @Binds
        fun provideFeatureInteractor(
            interactor: UserPreferencesInteractor
        ): FeatureInteractor<UserPreferencesState, UserPreferencesEvent, UserPreferencesAction, UserPreferencesNews>
    }
}
