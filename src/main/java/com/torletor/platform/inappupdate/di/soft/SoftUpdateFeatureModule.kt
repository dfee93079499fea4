/*
 * Nests the Dagger module for the soft update interactor, which declares no providers.
 */
package com.torletor.platform.inappupdate.di.soft

import dagger.Module

internal interface SoftUpdateFeatureModule {

    @Module
    class SoftUpdateInteractorModule {}
}
