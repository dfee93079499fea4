/*
 * Dagger wiring for the address search screen. A nested subcomponent installs one nested module
 * and gets its factory contract from SearchAddressComponent.Factory.
 */
package com.torletor.platform.receivemethod.di.search.address

import com.torletor.platform.receivemethod.search.address.SearchAddressComponent
import dagger.Module
import dagger.Subcomponent

@Module
class SearchAddressModule {

    /**
     * Nested module with no provider methods, so it adds no bindings to the subcomponent that
     * installs it.
     */
    @Module
    class ReceiveMethodInteractorModule

    @Subcomponent(
        modules = [
            ReceiveMethodInteractorModule::class
        ]
    )
    /**
     * Dagger generates this subcomponent's implementation, so callers see it only through the
     * SearchAddressComponent interface.
     */
    interface SearchAddressSubComponent : SearchAddressComponent {
        /**
         * Dagger implements this factory, and the creation method comes from
         * SearchAddressComponent.Factory.
         */
        @Subcomponent.Factory
        interface Factory : SearchAddressComponent.Factory

    }
}
