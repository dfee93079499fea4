/*
 * Dagger module that only includes its nested, empty interactor module, so it contributes no
 * bindings.
 */
package com.torletor.platform.actionpreview.di.actionpreview

import dagger.Module

@Module(
    includes = [
        ActionPreviewModule.ActionPreviewInteractorModule::class,
    ],
)
class ActionPreviewModule {

    @Module
    internal class ActionPreviewInteractorModule
}
