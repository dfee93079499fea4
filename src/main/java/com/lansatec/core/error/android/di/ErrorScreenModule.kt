/*
 * Declares a Dagger module holding a nested, empty interactor module.
 */
package com.lansatec.core.error.android.di

import dagger.Module

@Module
class ErrorScreenModule {

    @Module
    class ErrorScreenInteractorModule
}
