package com.torletor.platform.profile.di.userConfirmEmail

import dagger.Module

/**
 * Module that provides ViewModel.
 */
@Module
internal class UserConfirmEmailModule {

    /**
     * Api module that provides FeatureInteractor.
     */
    @Module
    interface MyFeatureInteractorModule
}
