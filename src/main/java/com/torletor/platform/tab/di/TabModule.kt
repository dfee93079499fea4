/*
 * Pulls in the navigator bindings and supplies an empty TabDependencies object, since that
 * interface has no members.
 */
package com.torletor.platform.tab.di

import dagger.Module
import dagger.Provides

@Module(
    includes = [
        TabNavigatorModule::class,
    ],
)
class TabModule {

    @Provides
    fun providesTabDependencies(): TabDependencies = object : TabDependencies {}
}
