/*
 * Declares an empty Dagger module that holds an empty nested module.
 */
package com.torletor.platform.profile.di.authorized

import dagger.Module

@Module
class AuthorizedModule {

    @Module
    class ProfileInteractorModule
}
