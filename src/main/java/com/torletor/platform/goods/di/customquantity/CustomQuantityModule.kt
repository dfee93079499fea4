/*
 * Declares the custom-quantity Dagger subcomponent and its Factory over CustomQuantityComponent.
 * The nested module and the subcomponent's module list are both empty, so this file contributes no
 * provider methods.
 */
package com.torletor.platform.goods.di.customquantity

import com.torletor.platform.goods.customquantity.CustomQuantityComponent
import dagger.Module
import dagger.Subcomponent

class CustomQuantityModule {
    @Module
    class CustomQuantityViewModelModule {
    }

    @Subcomponent(
        modules = [
        ],
    )
    interface Component : CustomQuantityComponent {
        @Subcomponent.Factory
        interface Factory : CustomQuantityComponent.Factory
    }
}
