package com.torletor.platform.profile.di.maxAgeVerifyError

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
    interface MyFeatureInteractorModule
}
