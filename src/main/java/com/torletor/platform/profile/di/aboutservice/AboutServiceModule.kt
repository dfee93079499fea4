/*
 * Declares an empty Dagger module that holds an empty nested module.
 */
package com.torletor.platform.profile.di.aboutservice

import dagger.Module

@Module
class AboutServiceModule {

    @Module
    class ProfileInteractorModule
}
