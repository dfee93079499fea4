package com.torletor.platform.profile.di.user_name

import dagger.Module

/**
 * Module that provides ViewModel.
 */
@Module
internal class UserNameModule {

    /**
     * Api module that provides FeatureInteractor.
     */
    @Module
    class MyFeatureInteractorModule
}
