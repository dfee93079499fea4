/*
 * Nests the Dagger module for the hard update interactor, which declares no providers.
 */
package com.torletor.platform.inappupdate.di.hardupdate

import dagger.Module

internal interface HardUpdateModule {

    @Module
    class HardUpdateInteractorModule {}
}
