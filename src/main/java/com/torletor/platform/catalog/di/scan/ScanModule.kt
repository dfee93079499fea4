/*
 * Sets up the scan subcomponent. Unlike its sibling modules, the nested module here pulls in the
 * remote, local and delegating cart repository modules rather than the listing or flow modules.
 */
package com.torletor.platform.catalog.di.scan

import com.torletor.platform.catalog.scan.ScanComponent
import dagger.Module
import dagger.Subcomponent

@Module(includes = [ScanModule.ScanInteractorModule::class])
class ScanModule {

    @Module(
        includes = [
            CartRemoteRepositoryModule::class,
            CartLocalRepositoryModule::class,
            CartDelegatingRepositoryModule::class,
        ],
    )
    class ScanInteractorModule

    /**
     * Scoped bindings are shared within one ScanSubComponent instance.
     */
    @ScanScope
    @Subcomponent(modules = [ScanModule::class])
    interface ScanSubComponent : ScanComponent {

        @Subcomponent.Factory
        interface Factory : ScanComponent.Factory
    }
}
