package com.torletor.platform.profile.di.session

import dagger.Module

/**
 * Module that provides session ViewModel dependency.
 */
@Module
internal class SessionModule {

    /**
     * Module that provides ViewModel and dependencies.
     */
    @Module
    class SessionSubModule
}
