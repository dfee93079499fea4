/*
 * Dagger subcomponent for store search. Its factory binds the given SearchStoresArguments into the
 * graph and returns the generated implementation type directly.
 */
package com.torletor.platform.receivemethod.search.stores

import com.torletor.platform.receivemethod.di.`DaggerReceiveMethodComponent$SearchStoresSubComponentImpl` as SearchStoresSubComponentImpl
import dagger.BindsInstance
import dagger.Subcomponent

@Subcomponent
interface SearchStoresComponent {

    @Subcomponent.Factory
    interface Factory {

        fun create(
            @BindsInstance argument: SearchStoresArguments,
        ): SearchStoresSubComponentImpl
    }
}
