package com.torletor.platform.profile.di.maxAgeVerifyError

import dagger.Binds
import dagger.Module

/**
 * Api module that provides ViewModel.
 */
@Module
internal class MaxAgeVerifyErrorModule {

    /**
     * Api module that provides FeatureInteractor.
     */
    @Module
    interface MyFeatureInteractorModule {
        /**
         * Returns [FeatureInteractor].
         */
        @Binds
        fun provideFeatureInteractor(
            interactor: MaxAgeVerifyErrorInteractor
        ): FeatureInteractor<MaxAgeVerifyErrorState, MaxAgeVerifyErrorEvent, MaxAgeVerifyErrorAction, MaxAgeVerifyErrorNews>
    }
}
