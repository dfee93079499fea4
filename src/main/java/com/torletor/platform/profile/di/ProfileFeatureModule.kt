/*
 * Dagger module whose single provider passes the injected userClient through
 * profileFactory.create.
 */
package com.torletor.platform.profile.di

import dagger.Module
import dagger.Provides

@Module
class ProfileFeatureModule {
    @Provides
    fun provideUserClient(
        dependencies: ProfileDependencies
    ) = dependencies.profileFactory.create(dependencies.userClient)
}
