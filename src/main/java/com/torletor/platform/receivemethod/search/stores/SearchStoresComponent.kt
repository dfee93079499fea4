package com.torletor.platform.receivemethod.search.stores

import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent
interface SearchStoresComponent {

    @Subcomponent.Factory
    interface Factory {

        /**
         * The given arguments are bound directly into this subcomponent's graph for injection.
         */
        fun create(
            @BindsInstance argument: SearchStoresArguments,
        ): SearchStoresComponent
    }
}
