/*
 * Nests the Dagger module for the update-application interactor, which declares no providers.
 */
package com.torletor.platform.inappupdate.di.updateapplication

import dagger.Module

internal interface UpdateApplicationModule {

    @Module
    class UpdateApplicationInteractorModule {

    }
}
