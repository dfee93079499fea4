/*
 * Declares the pop-up navigation Dagger subcomponent and its Factory, which extend
 * ShowPopUpNavigationComponent and its Factory. The subcomponent installs the nested
 * ShowPopUpNavigationInteractorModule, which is empty and declares no provider methods.
 */
package com.torletor.platform.goods.di.shopnavigation

import com.torletor.platform.goods.shopnavigation.ShowPopUpNavigationComponent
import dagger.Module
import dagger.Subcomponent

class ShowPopUpNavigationModule {

    @Module
    class ShowPopUpNavigationInteractorModule {
    }

    @Subcomponent(
        modules = [
            ShowPopUpNavigationInteractorModule::class
        ]
    )
    interface ShowPopUpNavigationSubComponent : ShowPopUpNavigationComponent {

        @Subcomponent.Factory
        interface Factory :
            ShowPopUpNavigationComponent.Factory
    }

}
