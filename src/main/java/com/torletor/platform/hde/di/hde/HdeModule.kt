/*
 * Groups the repository module with a nested interactor module, and neither of them declares
 * bindings.
 */
package com.torletor.platform.hde.di.hde

import dagger.Module

@Module(
    includes = [
        HdeRepositoryModule::class,
    ]
)
class HdeModule {

    @Module
    class HdeInteractorModule
}
