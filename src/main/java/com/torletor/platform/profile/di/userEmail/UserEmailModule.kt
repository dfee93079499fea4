package com.torletor.platform.profile.di.userEmail

import dagger.Module

/**
 * Module that provides ViewModel.
 */
@Module
internal class UserEmailModule {

    /**
     * Api module that provides FeatureInteractor.
     */
    @Module
    interface MyFeatureInteractorModule
}
