/*
 * Dagger wiring for the store search screen. Like the address module, it pairs an empty nested
 * module with a subcomponent that takes its factory contract from SearchStoresComponent.Factory.
 */
package com.torletor.platform.receivemethod.di.search.stores

import com.torletor.platform.receivemethod.search.stores.SearchStoresComponent
import dagger.Module
import dagger.Subcomponent

@Module
class SearchStoresModule {

    /**
     * Declares no provider methods, so installing it adds no bindings.
     */
    @Module
    class ReceiveMethodInteractorModule

    @Subcomponent(
        modules = [
            ReceiveMethodInteractorModule::class
        ]
    )
    /**
     * Exposed to callers only as SearchStoresComponent, and Dagger generates the implementation.
     */
    interface SearchStoresSubComponent : SearchStoresComponent {
        /**
         * The creation method is inherited from SearchStoresComponent.Factory.
         */
        @Subcomponent.Factory
        interface Factory : SearchStoresComponent.Factory

    }
}
